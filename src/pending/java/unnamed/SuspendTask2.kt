/*
 * Packs coroutine bodies numbered 0 to 29 into one continuation class. They cover tasks such as
 * racing rate-history downloads, saving currency order, dismissing the rate bar and fetching
 * worker foreground info. A caller starts a body through invoke, which calls create to build a
 * fresh instance of the same kind from this one's captured, slot and receiver values plus the new
 * argument, then runs invokeSuspend on that copy. Each body is a state machine: before a
 * suspending call it writes the next label and any locals it needs later into slot or receiver,
 * then returns COROUTINE_SUSPENDED. On resumption invokeSuspend is re-entered and the label picks
 * the step. A label a body does not expect ends in d.w and a null return.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.shared.data.api.RateHistoryFile
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Several coroutine bodies merged into one class; [kind] selects the body that
 * [invokeSuspend] runs, [label] is the resume point inside that body.
 */
class SuspendTask2 private constructor(
    val captured: Any?,
    val kind: Int,
    completion: a90?
) : si3(2, completion), l01 {
    /**
     * Written before each suspending call so that the next invokeSuspend skips work already done.
     * Constructors leave it at 0, so each copy made by create starts its body from the first step
     * and shares no progress with the instance it came from.
     */
    var label = 0
    /**
     * Per-body state kept across suspensions. For kinds 1, 2, 3, 4, 8, 10, 12, 13, 14, 16, 17, 27,
     * 28 and 29, create puts the invoke argument here. Several bodies overwrite or clear it before
     * suspending.
     */
    var receiver: Any? = null
    /**
     * Second per-body field, usually the block or object captured at construction. Kinds 11, 12,
     * 20 and 27 reuse it to hold a future, a state, a channel or the pending list across a
     * suspension.
     */
    var slot: Any? = null

    /**
     * Same as the primary constructor with kind first. Used for kinds 12, 20 and 27, which keep
     * only the captured value.
     */
    constructor(kind: Int, completion: a90?, captured: Any?) : this(captured, kind, completion)

    /**
     * Builds the kind 15 task: owner goes to receiver, block to slot and priority to captured. No
     * kind argument is taken, so kind is fixed at 15.
     */
    constructor(owner: hg0?, priority: ax1?, block: l01?, completion: a90?) : this(priority, 15, completion) {
        receiver = owner
        slot = block
    }

    /**
     * Stores second as captured and first in slot. A call whose second argument is statically an
     * l01 resolves to the last constructor instead, so this one serves kinds 2, 3, 4, 8, 10, 16,
     * 17, 28 and 29.
     */
    constructor(first: Any?, second: Any?, completion: a90?, kind: Int) : this(second, kind, completion) {
        slot = first
    }

    /**
     * The marker flag is not read. It only separates this overload from the one above, so that
     * first lands in receiver instead of slot (kinds 6 and 11).
     */
    constructor(first: Any?, second: Any?, completion: a90?, kind: Int, marker: Boolean) : this(second, kind, completion) {
        receiver = first
    }

    /**
     * Three-value form for kinds 0, 5, 7, 9, 18, 19 and 21 to 26: third becomes captured, first
     * goes to slot and second to receiver.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: a90?, kind: Int) : this(third, kind, completion) {
        slot = first
        receiver = second
    }

    /**
     * Chosen when the second argument is typed l01 (kinds 1, 13 and 14, including the kind 14 task
     * that kind 15 builds): target becomes captured and block goes to slot.
     */
    constructor(target: Any?, block: l01?, completion: a90?, kind: Int) : this(target, kind, completion) {
        slot = block
    }

    /** Races the primary and backup history downloads and keeps the first non-empty file. */
    private fun fetchRateHistory(result: Any?): Any? {
        // captured holds the repository passed to the kind 27 constructor, and receiver holds the
        // scope that create stored from invoke. receiver is null on resumption because it is
        // cleared before suspending; only the first entry needs the scope, to launch the jobs.
        val repository = captured as RateHistoryRepository
        val scope = receiver as pa0?
        val label = this.label
        3 shr 0
        // pending is either built on first entry or read back from slot on resumption; every path
        // below assigns it before the cleanup loop reads it.
        lateinit var pending: MutableList<Any?>
        var file: RateHistoryFile? = null
        run found@{
            // Label 1 means a select finished while suspended, and result carries the winning x72
            // pair.
            if (label != 0) {
                if (label != 1) {
                    d.w("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                pending = slot as MutableList<Any?>
                v32.J(result)
                val winner = result as x72
                // Removing the winner keeps it out of the next select and out of the cleanup loop,
                // so only sources that have not answered reach b(null) at the end.
                pending.remove(winner)
                val value = ((winner.e as mg0).d() as xy2).e
                // A wy2 value is treated as no file, the same as a missing download.
                val loaded = (if (value is wy2) null else value) as RateHistoryFile?
                file = loaded
                // A file with at least one snapshot ends the race; a null or empty one falls into
                // the loop to wait for the remaining source.
                if (loaded != null && !loaded.snapshots.isEmpty()) {
                    return@found
                }
            } else {
                v32.J(result)
                val sources = arrayOfNulls<x72>(2)
                // Both downloads are launched in the scope before any waiting, so they run at the
                // same time. The flag 1 block is paired with the name primary and the flag 0 block
                // with backup.
                val primary = nr1.i(scope, FetchRateHistoryBlock(repository, null, 1))
                val backup = nr1.i(scope, FetchRateHistoryBlock(repository, null, 0))
                sources[0] = x72(primary, "primary")
                sources[1] = x72(backup, "backup")
                // k10.Y turns the two pairs into the mutable list that shrinks as sources answer.
                pending = k10.Y(*sources) as MutableList<Any?>
            }
            do {
                // When every source has answered without a usable file, the result is forced to
                // null, even if the last answer was a non-null file with no snapshots. For
                // example, primary empty then backup empty ends here and yields
                // RateHistoryMissing.
                if (pending.isEmpty()) {
                    file = null
                    break
                }
                // A new select is built on each pass. It registers one clause per source still
                // pending, each wrapped in an AwaitedSourceBlock that carries its pair.
                val select = f63(context)
                for (source in pending) {
                    val pair = source as x72
                    val clause = (pair.e as mg0).p()
                    val block = AwaitedSourceBlock(pair, null, 0)
                    val registration = clause.f as fd1
                    dd1.e
                    ed1.e
                    select.f(d63(select, registration, block), false)
                }
                // Before suspending, the scope reference is dropped and pending is saved in slot,
                // because the resumed call rebuilds its locals from these fields.
                receiver = null
                slot = pending
                this.label = 1
                // Depending on whether the select's j state holds a d63, c or d runs it. Either
                // call returns the winning pair at once, or returns COROUTINE_SUSPENDED, in which
                // case this instance is resumed later at label 1.
                val next: Any? = if (f63.j.get(select) is d63) {
                    select.c(this)
                } else {
                    select.d(this)
                }
                val suspended = qa0.COROUTINE_SUSPENDED
                if (next === suspended) {
                    return suspended
                }
                // An immediate winner is handled like the resumed one: drop it from pending, map
                // wy2 to null and loop again unless the file has snapshots.
                val winner = next as x72
                pending.remove(winner)
                var value = ((winner.e as mg0).d() as xy2).e
                if (value is wy2) {
                    value = null
                }
                val loaded = value as RateHistoryFile?
                file = loaded
            } while (loaded == null || loaded.snapshots.isEmpty())
        }
        // Sources still pending once a usable file is found are each passed to b(null) on their
        // tc1 handle; for example, if primary answers first with snapshots, only backup is left
        // here. After an exhausted race the list is already empty.
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
            ((iterator.next() as x72).e as tc1).b(null)
        }
        // A non-null file here always has snapshots, because every path that stops with a file
        // checks that it is non-empty, and the exhausted path sets it to null.
        val fileResult = file
        if (fileResult != null) {
            return RateHistoryLoaded(fileResult)
        }
        return RateHistoryMissing
    }

    /**
     * Makes the instance that invoke actually runs, so the same SuspendTask2 can be invoked
     * repeatedly without sharing label or saved locals between runs. Each branch routes captured,
     * slot and receiver back into the constructor that put them there. Kinds whose body reads its
     * argument from receiver get value stored there; the others copy this instance's receiver and
     * ignore value.
     */
    override fun create(value: Any?, completion: a90): a90 {
        val kind = this.kind
        val captured = this.captured
        when (kind) {
            // Kind 0 takes its argument from the existing receiver, not from value.
            0 -> return SuspendTask2(slot as l01?, receiver, captured as pa0?, completion, 0)
            1 -> {
                val task = SuspendTask2(captured as h01?, slot as l01?, completion, 1)
                // Setting receiver after construction passes on the invoke argument, here the
                // scope kind 1 collects in.
                task.receiver = value
                return task
            }
            2 -> {
                val task = SuspendTask2(slot as m01?, captured as ia?, completion, 2)
                task.receiver = value
                return task
            }
            3 -> {
                val task = SuspendTask2(slot as n01?, captured as ia?, completion, 3)
                task.receiver = value
                return task
            }
            4 -> {
                val task = SuspendTask2(slot as oq3?, captured as rw1?, completion, 4)
                task.receiver = value
                return task
            }
            // Branches that return directly (kinds 0, 5, 6, 7, 9, 11, 15 and 18 to 26) rebuild the
            // task from stored fields only and drop value.
            5 -> return SuspendTask2(slot as n11?, receiver as Context?, captured as z11?, completion, 5)
            6 -> return SuspendTask2(receiver as sw1?, captured as qp3?, completion, 6, false)
            7 -> return SuspendTask2(slot as rs?, receiver as r02?, captured as h01?, completion, 7)
            8 -> {
                val task = SuspendTask2(slot as fu0?, captured as ay?, completion, 8)
                task.receiver = value
                return task
            }
            9 -> return SuspendTask2(slot as qz2?, receiver as z20?, captured as dl2?, completion, 9)
            10 -> {
                val task = SuspendTask2(slot as gl3?, captured as bm3?, completion, 10)
                task.receiver = value
                return task
            }
            11 -> {
                5 xor 0
                // The flag argument selects the overload that stores the future in receiver, where
                // the first step of kind 11 reads it.
                return SuspendTask2(receiver as xc1?, captured as CoroutineWorker?, completion, 11, false)
            }
            12 -> {
                val task = SuspendTask2(12, completion, captured as od0?)
                task.receiver = value
                return task
            }
            13 -> {
                val task = SuspendTask2(captured as od0?, slot as l01?, completion, 13)
                task.receiver = value
                return task
            }
            14 -> {
                val task = SuspendTask2(captured as hg0?, slot as l01?, completion, 14)
                task.receiver = value
                return task
            }
            // Uses the four-argument overload, which fixes kind 15 on the copy.
            15 -> return SuspendTask2(receiver as hg0?, captured as ax1?, slot as l01?, completion)
            16 -> {
                val task = SuspendTask2(slot as wk0?, captured as kl0?, completion, 16)
                task.receiver = value
                return task
            }
            17 -> {
                val task = SuspendTask2(slot as xv1?, captured as zt0?, completion, 17)
                task.receiver = value
                return task
            }
            18 -> return SuspendTask2(slot as ga0?, receiver as eu0?, captured as xl2?, completion, 18)
            19 -> return SuspendTask2(slot as xv1?, receiver as ib1?, captured as fj0?, completion, 19)
            20 -> return SuspendTask2(20, completion, captured as ot?)
            21 -> return SuspendTask2(slot as dj1?, receiver as bt0?, captured as p31?, completion, 21)
            22 -> return SuspendTask2(slot as t53?, receiver as rw1?, captured as g82?, completion, 22)
            23 -> return SuspendTask2(slot as String?, receiver as iy1?, captured as h01?, completion, 23)
            24 -> return SuspendTask2(slot as RatesViewModel?, receiver as ArrayList<*>?, captured as String?, completion, 24)
            25 -> return SuspendTask2(slot as RatesViewModel?, receiver as ArrayList<*>?, captured as CurrencyItem?, completion, 25)
            26 -> return SuspendTask2(
                slot as RateBarDismissReceiver?,
                receiver as Context?,
                captured as BroadcastReceiver.PendingResult?,
                completion,
                26
            )
            27 -> {
                val task = SuspendTask2(27, completion, captured as RateHistoryRepository?)
                task.receiver = value
                return task
            }
            28 -> {
                val task = SuspendTask2(slot as nu2?, captured as vu1?, completion, 28)
                task.receiver = value
                return task
            }
            else -> {
                // Any kind not listed above, including numbers beyond 28, is rebuilt as kind 29,
                // so the else body of invokeSuspend runs for it.
                val task = SuspendTask2(slot as LinkedHashMap<*, *>?, captured as qv2?, completion, 29)
                task.receiver = value
                return task
            }
        }
    }

    /**
     * Casts p1 to the type the body expects, builds a fresh copy through create and starts it at
     * label 0 with nv3.a as the initial result. A p1 of the wrong non-null type fails with
     * ClassCastException before any work starts, and p2 must be an a90 completion.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = nv3.a
        return when (kind) {
            // Most kinds expect a pa0. Kinds 2, 3, 4, 10, 12, 14 and 16 expect br1, x72, xl2, aj2,
            // fu0, f43 and fa respectively.
            0 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            1 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            2 -> (create(p1 as br1?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            3 -> (create(p1 as x72?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            4 -> (create(p1 as xl2?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            5 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            6 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            7 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            8 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            9 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            10 -> (create(p1 as aj2?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            11 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            12 -> (create(p1 as fu0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            13 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            14 -> (create(p1 as f43?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            15 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            16 -> (create(p1 as fa?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            17 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            18 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            19 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            20 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            21 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            22 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            23 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            24 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            25 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            26 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            27 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            28 -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
            else -> (create(p1 as pa0?, p2 as a90) as SuspendTask2).invokeSuspend(unit)
        }
    }

    /**
     * result is the value the last suspending call resumed with, or nv3.a on the first call from
     * invoke. Every body hands result to v32.J first, then either starts at label 0 or continues
     * after the suspension point recorded in label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Fallback position used by kind 24 when the captured currency code is not in the saved
        // order.
        val defaultIndex = 0
        when (kind) {
            0 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                // Label 1 means block already finished while suspended, so only the tail runs. Any
                // other non-zero label ends in d.w and a null return; the bodies below follow the
                // same pattern.
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val block = slot as l01
                    val argument = receiver
                    // The label is written before the call so that, if block suspends, the
                    // resumption skips straight to the tail instead of running block again.
                    this.label = 1
                    if (block.invoke(argument, this) === suspended) {
                        return suspended
                    }
                }
                // Runs once block has completed, whether it returned directly or resumed later.
                qr1.n(captured as pa0, s9())
                return nv3.a
            }
            1 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val scope = receiver as pa0
                    // Each run starts with a fresh yu2(0), shared with the x9 collector for the
                    // length of this collection.
                    val counter = yu2(0)
                    val flow = h52.C(captured as h01)
                    val collector = x9(counter, scope, slot as l01, 0)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            2 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val argument = receiver as br1
                    val block = slot as m01
                    // Block receives the n value of the captured ia as its first argument and the
                    // br1 passed to invoke as its second.
                    val state = (captured as ia).n
                    this.label = 1
                    if (block.invoke(state, argument, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            3 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    // The x72 argument is unpacked into its e and f parts, which become the second
                    // and third arguments after ia.n.
                    val pair = receiver as x72
                    val first = pair.e as br1
                    val second = pair.f
                    val block = slot as n01
                    val state = (captured as ia).n
                    this.label = 1
                    if (block.invoke(state, first, second, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            4 -> {
                val source = slot as oq3
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val scope = receiver as xl2
                    // The flow is built from the captured oq3 through nh. The x9 collector in
                    // variant 1 gets the xl2 scope, the source and the rw1.
                    val flow = h52.C(nh(source, 0))
                    val collector = x9(scope, source, captured as rw1, 1)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            5 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val widget = slot as n11
                    val context = receiver as Context
                    val id = captured as z11
                    this.label = 1
                    // provideGlance receives the Context and z11 captured when this task was
                    // built, not values from invoke.
                    if (widget.provideGlance(context, id, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            6 -> {
                // Works like try/finally: the rp3 call at label 1 may fail, and the reset through
                // ut.o runs either way, at label 2 after success or at label 3 after a failure.
                val controller = captured as qp3
                val state = receiver as sw1
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                // A failure raised while resuming at label 1 is caught into failure, just like one
                // thrown synchronously by the rp3 call below, so both reach the same cleanup.
                val failure: Throwable? = if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            // Label 3 means the cleanup suspended after a failure. The saved
                            // throwable comes back from slot and is rethrown once the cleanup has
                            // finished.
                            if (label == 3) {
                                val pending = slot as Throwable
                                v32.J(result)
                                throw pending
                            }
                            d.w("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 2 is the resumption after the success cleanup, so nothing is left
                        // to do.
                        v32.J(result)
                        return nv3.a
                    }
                    try {
                        v32.J(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    v32.J(result)
                    try {
                        val flag = state as bg3
                        flag.m(null, true)
                        // The request is made at ax1.PreventUserInput priority; if rp3.d suspends,
                        // the next call resumes at label 1.
                        val priority = ax1.PreventUserInput
                        this.label = 1
                        if ((controller as rp3).d(priority, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                if (failure != null) {
                    val reset = np(controller, null)
                    // The throwable is stored in slot before suspending, because locals do not
                    // survive. If ut.o returns without suspending, it is thrown right away
                    // instead.
                    slot = failure
                    this.label = 3
                    if (ut.o(state, reset, this) !== suspended) {
                        throw failure
                    }
                    return suspended
                }
                val reset = np(controller, null)
                this.label = 2
                if (ut.o(state, reset, this) === suspended) {
                    return suspended
                }
                return nv3.a
            }
            // Builds a request with ps from node, the r02 and the h01, then queues it on node's
            // responder and waits for its continuation. A request whose bounds are null, or for
            // which responder.J0 with responder.z returns true, completes at once with nv3.a.
            7 -> {
                val done = nv3.a
                val node = slot as rs
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val responder = node.r
                    val request = ps(node, receiver as r02, captured as h01)
                    this.label = 1
                    val bounds = request.invoke() as tu2?
                    var outcome: Any?
                    if (bounds != null && !responder.J0(bounds, responder.z)) {
                        // The continuation created here resumes this instance, and its q result
                        // becomes the body's result.
                        val continuation = ax(1, tt3.o0(this))
                        continuation.r()
                        val entry = f80(request, continuation)
                        val queue = responder.v
                        val requests = queue.a
                        val current = request.invoke() as tu2?
                        if (current == null) {
                            continuation.resumeWith(done)
                        } else {
                            // t registers mc(13, queue, entry) on the continuation before the
                            // entry is inserted.
                            continuation.t(mc(13, queue, entry))
                            // The scan walks the request list from index ya1(0, g - 1, 1).f down
                            // to 0; when that start is negative, the scan is skipped and the entry
                            // goes to the front.
                            var index = ya1(0, requests.g - 1, 1).f
                            run inserted@{
                                if (index >= 0) {
                                    while (true) {
                                        // Entries whose own bounds are null are passed over
                                        // without being compared or interrupted.
                                        val other = (requests.e[index] as f80).a.invoke() as tu2?
                                        if (other != null) {
                                            val overlap = current.e(other)
                                            // If combining the new bounds with an older entry's
                                            // bounds through e gives back the new bounds, the
                                            // entry is placed right after that older one and the
                                            // scan stops.
                                            if (overlap == current) {
                                                requests.a(index + 1, entry)
                                                return@inserted
                                            }
                                            // Otherwise, when the combination also differs from
                                            // the older bounds, that older entry's b gets a
                                            // CancellationException with the interrupted message,
                                            // and the scan moves on toward index 0.
                                            if (overlap != other) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                (requests.e[index] as f80).b.g(cause)
                                            }
                                        }
                                        if (index == 0) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached only if no older entry matched, so the new request goes
                                // first.
                                requests.a(0, entry)
                            }
                            if (!responder.A) {
                                responder.K0()
                            }
                        }
                        // q gives COROUTINE_SUSPENDED while the request waits; any other result is
                        // replaced with nv3.a, so the body returns the same value either way.
                        outcome = continuation.q()
                        if (outcome !== suspended) {
                            outcome = done
                        }
                    } else {
                        outcome = done
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return done
            }
            8 -> {
                val done = nv3.a
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val scope = receiver as pa0
                    val flow = slot as fu0
                    // A channel is obtained from ay.h for the given scope, and the fu0 flow is
                    // handed to cf0.n with true. Any non-suspended result is reported as nv3.a.
                    val channel = (captured as ay).h(scope)
                    this.label = 1
                    val emitted = cf0.n(flow, channel, true, this)
                    if ((if (emitted !== suspended) done else emitted) === suspended) {
                        return suspended
                    }
                }
                return done
            }
            9 -> {
                // registry.g(handle) and kf1.V(owner) act as a finally block around task.a. They
                // run after success, after a throw on first entry and after a throw on resumption,
                // which is why they appear three times.
                val handle = captured as dl2
                val owner = receiver as z20
                val registry = owner.B
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resumption is caught here so the cleanup still runs
                    // before it propagates.
                    try {
                        v32.J(result)
                    } catch (e: Throwable) {
                        registry.g(handle)
                        kf1.V(owner)
                        throw e
                    }
                } else {
                    v32.J(result)
                    try {
                        val task = slot as qz2
                        this.label = 1
                        if (task.a(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        registry.g(handle)
                        kf1.V(owner)
                        throw e
                    }
                }
                registry.g(handle)
                kf1.V(owner)
                return nv3.a
            }
            10 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val scope = receiver as aj2
                    // The aa0 block gets the aj2 scope, the gl3 and the bm3, and qr1.p runs it;
                    // the body ends when that call returns.
                    val block = aa0(scope, slot as gl3, captured as bm3, null, 0)
                    this.label = 1
                    if (qr1.p(block, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            11 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                val info: Any?
                val future: xc1
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the future is read from slot, where the first step saved it,
                    // and result is the foreground info.
                    future = slot as xc1
                    v32.J(result)
                    info = result
                } else {
                    v32.J(result)
                    future = receiver as xc1
                    val worker = captured as CoroutineWorker
                    // Saved before suspending so that the label-1 path can still reach the future
                    // once this frame is gone.
                    slot = future
                    this.label = 1
                    // getForegroundInfo is a suspend function; run it with this object as its continuation
                    val request: suspend () -> Any? = { worker.getForegroundInfo() }
                    info = request.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (info === suspended) {
                        return suspended
                    }
                }
                // The info goes to the future's e through j, whether it arrived directly or after
                // a suspension.
                future.e.j(info)
                return nv3.a
            }
            12 -> {
                // Reads the store's current state, emits it to the collector when it is an lc0,
                // then keeps collecting updates from the store into the same collector. An ev3
                // state ends in d.w and null, a zt2 rethrows its stored b, and a zs0 ends without
                // emitting. Any other state skips the emit and goes straight to the updates.
                val store = captured as od0
                val done = nv3.a
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                lateinit var collector: fu0
                lateinit var state: xf3
                run loaded@{
                    val loaded: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label == 3) {
                                    v32.J(result)
                                    return done
                                }
                                d.w("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // Label 2 follows the emit of the first value: collector and state
                            // come back from receiver and slot, and the body jumps to the update
                            // collection.
                            state = slot as lc0
                            collector = receiver as fu0
                            v32.J(result)
                            return@loaded
                        }
                        collector = receiver as fu0
                        v32.J(result)
                        loaded = result
                    } else {
                        v32.J(result)
                        collector = receiver as fu0
                        receiver = collector
                        this.label = 1
                        // The loading block ad0 runs through nr1.T in the context from
                        // store.c.e(); its result is the xf3 state examined below.
                        loaded = nr1.T(store.c.e(), ad0(store, null, 1), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    state = loaded as xf3
                    if (state is lc0) {
                        val current = state as lc0
                        val value = current.b
                        receiver = collector
                        // Both collector and state are saved before the emit, because the update
                        // step after resumption needs them.
                        slot = current
                        this.label = 2
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is ev3) {
                            d.w("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is zt2) {
                            throw (state as zt2).b
                        }
                        if (state is zs0) {
                            return done
                        }
                    }
                }
                // Updates come from the store's g state through qu0 with an ed0 transform, and rb0
                // receives the state read above.
                val current = store.g.f as bg3
                val transform = ed0(2, null, 0)
                val updates = qu0(current, transform, 3)
                val handler = rb0(1, null, state)
                // The fields are cleared before the last suspension; label 3 only needs to finish.
                receiver = null
                slot = null
                this.label = 3
                // A co3 collector makes the body throw its e before collecting anything.
                if (collector is co3) {
                    throw (collector as co3).e
                }
                // The collector is wrapped in gd0 and combined with a fresh uu2(0) flag and the
                // handler in an x9 of variant 4.
                val wrapped = gd0(collector, 0)
                val flag = uu2(0)
                var emitted = updates.collect(x9(flag, wrapped, handler, 4), this)
                if (emitted !== suspended) {
                    emitted = done
                }
                if (emitted !== suspended) {
                    emitted = done
                }
                if ((if (emitted !== suspended) done else emitted) === suspended) {
                    return suspended
                }
                return done
            }
            13 -> {
                // Sends a ys1 message to the store's actor channel, then waits for the deferred.
                // The message holds the block, a new deferred, the store's current value and
                // scope.e(). The deferred's result becomes the body's result.
                val store = captured as od0
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                var value: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        v32.J(result)
                        value = result
                    } else {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    v32.J(result)
                    val scope = receiver as pa0
                    val deferred = x64.e()
                    val current = store.g.p()
                    val message = ys1(slot as l01, deferred, current, scope.e())
                    val actor = store.k
                    val sent = (actor.g as ot).j(message)
                    // An iy reply means the channel is closed. Its cause is thrown, or a w00 with
                    // the closed-normally message when the cause is null.
                    if (sent is iy) {
                        val cause = sent.a
                        throw cause ?: w00("Channel was closed normally")
                    }
                    // A jy reply ends in d.w and a null result, without waiting.
                    if (sent !is jy) {
                        // The actor's consumer is launched only when its counter moves from 0. For
                        // example, the first message sees 0 and launches it, while the next one
                        // sees 1 and just waits on its deferred.
                        if (((actor.h as g03).f as AtomicInteger).getAndIncrement() == 0) {
                            nr1.w(actor.e as pa0, null, null, el1(18, null, actor), 3)
                        }
                        this.label = 1
                        // f0 waits on the deferred; its value, or COROUTINE_SUSPENDED, is returned
                        // as is.
                        value = deferred.f0(this)
                        if (value === suspended) {
                            value = suspended
                        }
                    } else {
                        d.w("Check failed.")
                    }
                }
                return value
            }
            14 -> {
                // busy is the d value of the captured hg0. It is set to true before the block runs
                // and back to false on success or on any failure, including one delivered on
                // resumption.
                val busy = (captured as hg0).d
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        v32.J(result)
                    } catch (e: Throwable) {
                        busy.setValue(false)
                        throw e
                    }
                } else {
                    v32.J(result)
                    val scope = receiver as f43
                    busy.setValue(true)
                    try {
                        val block = slot as l01
                        this.label = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        busy.setValue(false)
                        throw e
                    }
                }
                busy.setValue(false)
                return nv3.a
            }
            15 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val owner = receiver as hg0
                    val mutex = owner.c
                    val scope = owner.b
                    val priority = captured as ax1
                    // Wraps the block in a kind 14 task over the same owner, so the block runs
                    // with owner.d set to true. That task, the priority, owner.c and owner.b go to
                    // dx1, which qr1.p then runs.
                    val task = SuspendTask2(owner, slot as l01, null, 14)
                    this.label = 1
                    if (qr1.p(dx1(priority, mutex, task, scope, null), this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            16 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val scope = receiver as fa
                    val block = slot as wk0
                    // The block receives an mc(18, ...) value combining the fa scope and the
                    // captured kl0.
                    val argument = mc(18, scope, captured as kl0)
                    this.label = 1
                    if (block.invoke(argument, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            17 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                var value: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        v32.J(result)
                        value = nv3.a
                    } else {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    v32.J(result)
                    val scope = receiver as pa0
                    // A new ArrayList is shared with the x9 collector of variant 3 for this
                    // collection.
                    val items = ArrayList<Any?>()
                    val flow = (slot as xv1).a
                    val collector = x9(items, scope, captured as zt0, 3)
                    this.label = 1
                    // The first entry returns COROUTINE_SUSPENDED after calling collect, whatever
                    // collect returned; when resumed at label 1 the body yields nv3.a.
                    flow.collect(collector, this)
                    value = suspended
                }
                return value
            }
            18 -> {
                val target = captured as xl2
                val flow = receiver as eu0
                val context = slot as ga0
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label == 0) {
                    v32.J(result)
                    // When k10.n holds for the ga0 context and po0.e, the flow is collected
                    // directly with hu0 at label 1. Otherwise iu0 runs through nr1.T in that
                    // context at label 2. Both labels resume into the same tail.
                    if (k10.n(context, po0.e)) {
                        val collector = hu0(target, 0)
                        this.label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        val block = iu0(flow, target, null, 0)
                        this.label = 2
                        if (nr1.T(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                }
                return nv3.a
            }
            19 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val owner = slot as xv1
                    val argument = receiver as ib1
                    this.label = 1
                    if (owner.a(argument, this) === suspended) {
                        return suspended
                    }
                }
                // The optional fj0 handle is disposed only after owner.a has returned; a null
                // handle is skipped.
                val handle = captured as fj0?
                if (handle != null) {
                    handle.dispose()
                }
                return nv3.a
            }
            // Drains the captured ot channel through an lt iterator: b(this) yields whether
            // another element exists and c() takes it. For each element the y21.b flag is reset,
            // and fe3.a() runs when the observer in fe3.i reports h() under fe3.b. Any throwable
            // goes to k10.t with the channel before being rethrown; a normal end calls
            // channel.b(null).
            20 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                val channel: yx
                val iterator: lt
                var next: Any?
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = receiver as lt
                    channel = slot as yx
                    try {
                        v32.J(result)
                        next = result
                    } catch (e: Throwable) {
                        k10.t(channel, e)
                        throw e
                    }
                } else {
                    v32.J(result)
                    val source = captured as ot
                    channel = source
                    try {
                        iterator = lt(source)
                        // Channel and iterator are stored before each b(this) call, because a
                        // resumption at label 1 rebuilds them from slot and receiver.
                        slot = channel
                        receiver = iterator
                        this.label = 1
                        next = iterator.b(this)
                    } catch (e: Throwable) {
                        k10.t(channel, e)
                        throw e
                    }
                    if (next === suspended) {
                        return suspended
                    }
                }
                try {
                    while (next as Boolean) {
                        iterator.c() as nv3
                        y21.b.set(false)
                        val lock = fe3.b
                        // The observer check runs while holding fe3.b, but fe3.a() itself runs
                        // after the lock is released.
                        val pending = synchronized(lock) {
                            val observer = (fe3.i.get() as x21).h
                            try {
                                if (observer != null && observer.h()) 1 else 0
                            } catch (e: Throwable) {
                                k10.t(channel, e)
                                throw e
                            }
                        }
                        if (pending != 0) {
                            fe3.a()
                        }
                        slot = channel
                        receiver = iterator
                        this.label = 1
                        next = iterator.b(this)
                        if (next === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    k10.t(channel, e)
                    throw e
                }
                // Reached only when b(this) reports no further element.
                channel.b(null)
                return nv3.a
            }
            21 -> {
                // Runs the animatable in state.p from 0 through wg.c with the bt0 spec and an aj1
                // listener. On success state.k becomes true, and state.e(false) runs on success
                // and on every failure path.
                val state = slot as dj1
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        v32.J(result)
                    } catch (e: Throwable) {
                        dj1.t
                        state.e(false)
                        throw e
                    }
                } else {
                    v32.J(result)
                    try {
                        val animatable = state.p
                        val start = 0.0f
                        val spec = receiver as bt0
                        val listener = aj1(captured as p31, state, 1)
                        this.label = 1
                        if (wg.c(animatable, start, spec, null, listener, this, 4) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        dj1.t
                        state.e(false)
                        throw e
                    }
                }
                try {
                    // state.k is set only after the animation returns normally; a failure here
                    // also resets through state.e(false) before rethrowing.
                    state.k.setValue(true)
                } catch (e: Throwable) {
                    dj1.t
                    state.e(false)
                    throw e
                }
                state.e(false)
                return nv3.a
            }
            22 -> {
                val entries: yf3 = receiver as rw1
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    // Takes the second-to-last entry, so the rw1 list must hold at least two
                    // items. With three entries index 1 is used; with one, the lookup throws
                    // IndexOutOfBoundsException.
                    val previous = (entries.getValue() as List<*>)[(entries.getValue() as List<*>).size - 2] as rx1
                    val target = slot as t53
                    // The offset is read from g82.e() when the body starts, not when target.t
                    // resumes.
                    val offset = (captured as g82).e()
                    this.label = 1
                    if (target.t(offset, previous, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            23 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // When jb2.c suspended, the captured h01 runs here instead, after resumption.
                    v32.J(result)
                    (captured as h01).invoke()
                } else {
                    v32.J(result)
                    // A null slot string skips both the jb2.c call and the captured h01, and the
                    // body ends right away.
                    if ((slot as String?) != null) {
                        val target = receiver as iy1
                        val block = r82(9)
                        this.label = 1
                        // jb2.c receives the iy1 target, the key alert_list and an r82(9) block.
                        if (jb2.c(target, "alert_list", block, this) === suspended) {
                            return suspended
                        }
                        (captured as h01).invoke()
                    }
                }
                return nv3.a
            }
            24 -> {
                val done = nv3.a
                // Saves the new code order, then selects the position of the captured code in it.
                // For example, with codes USD, EUR, GBP and captured EUR the index is 1; with JPY,
                // which is absent, indexOf gives -1 and defaultIndex 0 is used.
                val codes = receiver as ArrayList<Any?>
                val repository = (slot as RatesViewModel).repository
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means the selection finished while suspended, so the body is
                        // done.
                        if (label == 2) {
                            v32.J(result)
                            return done
                        }
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    this.label = 1
                    if ((repository as DefaultRatesRepository).saveCurrencyOrder(codes, this) === suspended) {
                        return suspended
                    }
                }
                val indexOf = codes.indexOf(captured as String?)
                val index = if (indexOf >= 0) indexOf else defaultIndex
                this.label = 2
                // The selection starts only after saveCurrencyOrder has completed, whether
                // directly or after a resumption at label 1. It runs as a SelectCurrencyBlock in
                // the store's ioContext through e52.l.
                var selected = e52.l((repository as DefaultRatesRepository).store.ioContext, SelectCurrencyBlock(index, null), this)
                if (selected !== suspended) {
                    selected = done
                }
                if ((if (selected !== suspended) done else selected) === suspended) {
                    return suspended
                }
                return done
            }
            25 -> {
                val done = nv3.a
                val repository = (slot as RatesViewModel).repository
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            v32.J(result)
                            return done
                        }
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val codes = receiver as ArrayList<*>
                    this.label = 1
                    if ((repository as DefaultRatesRepository).saveCurrencyOrder(codes, this) === suspended) {
                        return suspended
                    }
                }
                // Unlike kind 24, the index comes straight from the captured CurrencyItem and is
                // not checked against the codes list.
                val index = (captured as CurrencyItem).index
                this.label = 2
                var selected = e52.l((repository as DefaultRatesRepository).store.ioContext, SelectCurrencyBlock(index, null), this)
                if (selected !== suspended) {
                    selected = done
                }
                if ((if (selected !== suspended) done else selected) === suspended) {
                    return suspended
                }
                return done
            }
            26 -> {
                val done = nv3.a
                // Turns off the rate bar through SetRateBarEnabledBlock(false) on the store's
                // ioContext, then asks RateBarNotificationWorker to update. An Exception from
                // either step is logged under RateBarDismiss and swallowed; any other Throwable is
                // rethrown after finishing. pendingResult.finish() runs once on every path that
                // ends the body, so the broadcast is completed whether the steps succeed or fail.
                val pendingResult = captured as BroadcastReceiver.PendingResult
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                var failure: Exception? = null
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        v32.J(result)
                    } catch (e: Exception) {
                        failure = e
                    } catch (e: Throwable) {
                        pendingResult.finish()
                        throw e
                    }
                } else {
                    v32.J(result)
                    try {
                        // The repository comes from the RateBarDismissReceiver in slot. An
                        // Exception from the save is kept in failure, which skips the worker
                        // update below.
                        val repository = (slot as RateBarDismissReceiver).repository
                        this.label = 1
                        var saved = e52.l(
                            (repository as DefaultRatesRepository).store.ioContext,
                            SetRateBarEnabledBlock(false, null, 0),
                            this
                        )
                        if (saved !== suspended) {
                            saved = done
                        }
                        if ((if (saved !== suspended) done else saved) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    } catch (e: Throwable) {
                        pendingResult.finish()
                        throw e
                    }
                }
                // The worker update runs only when saving the setting did not fail.
                if (failure == null) {
                    try {
                        val applicationContext = (receiver as Context).applicationContext
                        RateBarNotificationWorker.update(applicationContext)
                    } catch (e: Exception) {
                        failure = e
                    } catch (e: Throwable) {
                        pendingResult.finish()
                        throw e
                    }
                }
                if (failure != null) {
                    try {
                        Log.w("RateBarDismiss", "failed to persist rate bar dismissal", failure)
                    } catch (e: Throwable) {
                        pendingResult.finish()
                        throw e
                    }
                }
                pendingResult.finish()
                return done
            }
            // Kind 27 runs in its own method, fetchRateHistory.
            27 -> return fetchRateHistory(result)
            28 -> {
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                } else {
                    v32.J(result)
                    val scope = receiver as pa0
                    val block = slot as nu2
                    val argument = captured as vu1
                    this.label = 1
                    // block receives the pa0 scope and the captured vu1.
                    if (block.invoke(scope, argument, this) === suspended) {
                        return suspended
                    }
                }
                return nv3.a
            }
            else -> {
                // Launches one job per map entry in the scope, each running c6 with the entry's
                // list, its String key and the qv2 loader. It then waits for all of them through
                // nr1.j and passes the results to nr1.O. Jobs are created in the LinkedHashMap's
                // insertion order, and an empty map creates no jobs.
                val scope = receiver as pa0?
                val suspended = qa0.COROUTINE_SUSPENDED
                val label = this.label
                val results: Any?
                if (label != 0) {
                    if (label != 1) {
                        d.w("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v32.J(result)
                    results = result
                } else {
                    v32.J(result)
                    val groups = slot as LinkedHashMap<*, *>
                    val loader = captured as qv2
                    val jobs = ArrayList<Any?>(groups.size)
                    for (entry in groups.entries) {
                        val key = entry.key as String
                        val value = entry.value as List<*>
                        jobs.add(nr1.i(scope, c6(value, key, loader, null)))
                    }
                    // The scope is dropped before waiting, since the resumed step needs only the
                    // results.
                    receiver = null
                    this.label = 1
                    results = nr1.j(jobs, this)
                    if (results === suspended) {
                        return suspended
                    }
                }
                return nr1.O(results as Iterable<*>)
            }
        }
    }
}
