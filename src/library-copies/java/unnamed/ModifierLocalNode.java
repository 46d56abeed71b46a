/*
 * Lets a modifier node provide and read modifier-local values. By default a node provides nothing.
 * findModifierLocal searches ancestor nodes, including the delegates of delegating nodes, for the
 * nearest ModifierLocalNode whose provider contains the key. When none does, it falls back to the
 * key's default factory.
 */
package unnamed;

public interface ModifierLocalNode extends ModifierLocalReader, AttachableNode {
    default AlertComposables getProvider() {
        return ModifierLocalDefaults.EMPTY;
    }

    // Walks up the ancestor nodes, layout node by layout node, to the nearest provider of key.
    @Override
    default Object findModifierLocal(ModifierLocalKey key) {
        // The search starts from the underlying node, and reading from an unattached node is
        // rejected with an exception.
        BaseLifecycleService node = ((BaseLifecycleService) this).node;
        boolean isAttached = node.isAttached;
        if (!isAttached) {
            ComposeHelpers2.throwIllegalArgument("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (isAttached) {
            // The walk starts at the parent, so this node never answers its own lookup.
            BaseLifecycleService current = node.parent;
            LayoutNode layoutNode = ContinuationHelper.requireLayoutNode(this);
            while (layoutNode != null) {
                // The head's aggregateChildKindSet summarizes the chain. When bit 32 is clear
                // there, this layout node is skipped without walking its nodes.
                if ((((BaseLifecycleService) layoutNode.nodes.head).aggregateChildKindSet & 32) != 0) {
                    // Parent links are followed within the current layout node's chain, and only
                    // nodes with bit 32 in kindSet are examined.
                    for (; current != null; current = current.parent) {
                        if ((current.kindSet & 32) != 0) {
                            BaseLifecycleService candidate = current;
                            // stack holds delegates still to visit when a delegator has more than
                            // one match. It is created only then, with room for 16.
                            ListenerList stack = null;
                            while (candidate != null) {
                                // The first ModifierLocalNode whose provider contains key wins,
                                // and its value is returned at once.
                                if (candidate instanceof ModifierLocalNode) {
                                    ModifierLocalNode localNode = (ModifierLocalNode) candidate;
                                    if (localNode.getProvider().contains(key)) {
                                        return localNode.getProvider().get(key);
                                    }
                                } else if ((candidate.kindSet & 32) != 0 && candidate instanceof NodeDelegator) {
                                    BaseLifecycleService delegate = ((NodeDelegator) candidate).firstDelegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 32) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new ListenerList(new BaseLifecycleService[16]);
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate);
                                                    candidate = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one match the loop goes on with that delegate
                                    // as candidate instead of popping.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Otherwise the next candidate is popped from stack, and a null
                                // result ends the expansion of this ancestor.
                                candidate = ContinuationHelper.popOrNull(stack);
                            }
                        }
                    }
                }
                // Once a chain is exhausted, the search moves to the parent layout node and
                // resumes at the tail of its chain, walking toward the head.
                layoutNode = layoutNode.getParent();
                if (layoutNode != null) {
                    NodeChain nodes = layoutNode.nodes;
                    if (nodes != null) {
                        current = (TailNode) nodes.tail;
                        continue;
                    }
                }
                // With no parent layout node, current becomes null and the outer loop ends because
                // layoutNode is null.
                current = null;
            }
            // No ancestor provides key, so each such lookup calls the key's default factory.
            return key.defaultFactory.invoke();
        }
        ErrorUtils.throwIllegalState("visitAncestors called on an unattached node");
        return null;
    }
}
