/*
 * Writes a copy of newWorkSpec that keeps the state and several counters from workSpec, then runs
 * a second prepared statement bound to workSpecId and passes the tag set to workTagDao.u. When
 * needsReschedule is false it also calls workSpecDao.m with -1 and s().b on the id. All steps run
 * in this order on the calling thread, with no retry.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.List;
import java.util.Set;

public final class WorkSpecRescheduler implements Runnable {

    public final WorkDatabase workDatabase;
    public final j54 workSpec;
    public final j54 newWorkSpec;
    public final List schedulers;
    public final String workSpecId;
    public final Set tags;
    public final boolean needsReschedule;

    public WorkSpecRescheduler(WorkDatabase workDatabase, j54 workSpec, j54 newWorkSpec, List schedulers, String workSpecId, Set tags, boolean needsReschedule) {
        this.workDatabase = workDatabase;
        this.workSpec = workSpec;
        this.newWorkSpec = newWorkSpec;
        this.schedulers = schedulers;
        this.workSpecId = workSpecId;
        this.tags = tags;
        this.needsReschedule = needsReschedule;
    }

    @Override
    public final void run() {
        WorkDatabase workDatabase = this.workDatabase;
        // Each getClass() call only forces a NullPointerException early if that field is null; the
        // returned class is discarded.
        workDatabase.getClass();
        this.schedulers.getClass();
        String workSpecId = this.workSpecId;
        workSpecId.getClass();
        Set tags = this.tags;
        tags.getClass();
        k54 workSpecDao = workDatabase.t();
        m54 workTagDao = workDatabase.u();
        j54 oldSpec = this.workSpec;
        o44 state = oldSpec.b;
        int attemptCount = oldSpec.k;
        long enqueueTime = oldSpec.n;
        // The generation counter is bumped by one, so an old generation of 3 becomes 4 in the
        // written copy.
        int nextGeneration = oldSpec.t + 1;
        int periodCount = oldSpec.s;
        long overrideTime = oldSpec.u;
        int overrideGeneration = oldSpec.v;
        j54 newSpec = this.newWorkSpec;
        // Copy of the new spec carrying over the state kept from the old one.
        j54 updatedSpec = j54.b(newSpec, null, state, attemptCount, enqueueTime, periodCount, nextGeneration, overrideTime, overrideGeneration, 4447229);
        // When the new spec's v equals 1, the copy takes its u from newSpec and its own v is
        // incremented, so a v of 2 becomes 3.
        if (newSpec.v == 1) {
            updatedSpec.u = newSpec.u;
            updatedSpec.v++;
        }
        WorkDatabase specDatabase = workSpecDao.a;
        specDatabase.b();
        specDatabase.c();
        // The statement is released in the inner finally and k() runs in the outer finally whether
        // or not the write throws, while o() is reached only after a successful write.
        try {
            mj3 updateAdapter = workSpecDao.c;
            gz0 statement = updateAdapter.a();
            try {
                updateAdapter.r(statement, updatedSpec);
                statement.a();
            } finally {
                updateAdapter.n(statement);
            }
            specDatabase.o();
        } finally {
            specDatabase.k();
        }
        WorkDatabase tagDatabase = (WorkDatabase_Impl) workTagDao.f;
        tagDatabase.b();
        i deleteTags = (mj3) workTagDao.h;
        gz0 deleteStatement = deleteTags.a();
        deleteStatement.j(1, workSpecId);
        tagDatabase.c();
        try {
            deleteStatement.a();
            tagDatabase.o();
        } finally {
            tagDatabase.k();
            deleteTags.n(deleteStatement);
        }
        workTagDao.u(workSpecId, tags);
        if (!this.needsReschedule) {
            workSpecDao.m(workSpecId, -1L);
            workDatabase.s().b(workSpecId);
        }
    }
}
