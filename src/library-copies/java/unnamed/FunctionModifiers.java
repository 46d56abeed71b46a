package unnamed;

/**
 * Reports, one boolean each, which modifiers a function declaration carries.
 */
public interface FunctionModifiers extends Annotated, BaseFunction {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
