/*
 * One class plays several unrelated roles, chosen by the constructor, and each role gives the four
 * Object fields its own meaning. The Typeface constructor walks a flatbuffer-style metadata table,
 * filling a char array with one code point per entry and registering each entry in a kt1. The
 * WorkDatabase_Impl role binds a key into a prepared statement and runs it inside the database's
 * c/o/k call sequence. The ep0 role computes decay target and velocity vectors, and the g03 role
 * posts and cancels delayed runnables per token on a Handler. The remaining role builds a Hilt
 * FragmentComponent.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;

@SuppressWarnings("unchecked")
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

  /**
   * Each table field is read as an offset, where 0 means absent and gives length 0; the vector
   * sits at offset plus table position e plus the relative int stored there, and the vector's
   * first int is its length.
   */
  public FragmentComponentBuilderImpl(Typeface typeface, jt1 metadata) {
    this.value = typeface;
    this.host = metadata;
    this.lock = new kt1(1024);
    // Length of the vector stored in field slot 6 of the flatbuffer table
    int i = metadata.a(6);
    int limit_0 = 0;
    if (i != 0) {
      int vectorPos = i + metadata.e;
      int lengthPos = ((ByteBuffer) metadata.h).getInt(vectorPos) + vectorPos;
      limit_0 = ((ByteBuffer) metadata.h).getInt(lengthPos);
    }
    // Two chars per entry leave room for a surrogate pair, so entry index n always owns slots 2n
    // and 2n+1.
    this.helper = new char[limit_0 * 2];
    i = metadata.a(6);
    int limit_1 = 0;
    if (i != 0) {
      int vectorPos = i + metadata.e;
      int lengthPos = ((ByteBuffer) metadata.h).getInt(vectorPos) + vectorPos;
      limit_1 = ((ByteBuffer) metadata.h).getInt(lengthPos);
    }
    for (int index = 0; index < limit_1; index++) {
      zt3 obtainNode = new zt3(this, index);
      xq1 entry = obtainNode.b();
      int j = entry.a(4);
      int codePoint = 0;
      if (j != 0) {
        codePoint = ((ByteBuffer) entry.h).getInt(j + entry.e);
      }
      // A code point of U+1F600 fills both of its slots, while a BMP code point fills only slot 2n
      // and leaves 2n+1 as '\0'.
      java.lang.Character.toChars(codePoint, (char[]) helper, index * 2);
      xq1 lengthEntry = obtainNode.b();
      int k = lengthEntry.a(16);
      int codepointCount = 0;
      if (k != 0) {
        int vectorPos = k + lengthEntry.e;
        int lengthPos = ((ByteBuffer) lengthEntry.h).getInt(vectorPos) + vectorPos;
        codepointCount = ((ByteBuffer) lengthEntry.h).getInt(lengthPos);
      }
      // An entry whose field-16 vector is empty or absent stops construction with an error, so
      // every registered entry has length at least 1.
      if (!(codepointCount > 0)) {
        d.t("invalid metadata codepoint length");
        throw null;
      }
      kt1 mPairMap = (kt1) this.lock;
      xq1 pathEntry = obtainNode.b();
      int m = pathEntry.a(16);
      int pathLength = 0;
      if (m != 0) {
        int vectorPos = m + pathEntry.e;
        int lengthPos = ((ByteBuffer) pathEntry.h).getInt(vectorPos) + vectorPos;
        pathLength = ((ByteBuffer) pathEntry.h).getInt(lengthPos);
      }
      // The last valid index of the field-16 vector is passed, which is 2 for a vector of length
      // 3.
      mPairMap.a(obtainNode, 0, (pathLength - 1));
    }
  }

  /**
   * Depending on the constructor, value is a Typeface, statement holder, target vector, token map
   * or fragment; lock is a kt1, statement holder, velocity vector, monitor or PhoneComponent.
   */
  public Object value;
  public final Object host;
  public Object lock;
  public Object helper;

  public FragmentComponentBuilderImpl(WorkDatabase_Impl database) {
    this.host = database;
    this.helper = new kh0(database, 4);
    this.lock = new mj3(database, 2);
    this.value = new mj3(database, 3);
  }

  /**
   * Only host is set, and targetValue and velocityFromNanos create the vectors in value and lock
   * on their first call.
   */
  public FragmentComponentBuilderImpl(ep0 decaySpec) {
    this.host = decaySpec;
  }

  /**
   * The getClass call rejects a null scheduler at once, and the map in value is only touched while
   * holding the monitor in lock.
   */
  public FragmentComponentBuilderImpl(g03 scheduler, lh0 launcher) {
    scheduler.getClass();
    this.host = scheduler;
    this.helper = launcher;
    this.lock = new Object();
    this.value = new LinkedHashMap();
  }

  public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, PhoneComponent phoneComponent) {
    host = singletonComponentImpl;
    helper = activityRetainedComponentImpl;
    lock = phoneComponent;
  }

  /**
   * A token with no map entry does nothing; the runnable is removed from the map under the
   * monitor, but from the Handler only after the monitor is released.
   */
  public void cancel(tf3 token) {
    token.getClass();
    Runnable runnable;
    synchronized (this.lock) {
      runnable = (Runnable) ((LinkedHashMap) value).remove(token);
    }
    if (runnable != null) {
      ((Handler) ((g03) host).f).removeCallbacks(runnable);
    }
  }

  /**
   * The statement comes from the holder in lock and is returned to it in the finally block, even
   * when execution throws. Parameter 1 is cleared with q for a null key and bound with j
   * otherwise.
   */
  public void executeStatement(String key) {
    WorkDatabase database = (WorkDatabase_Impl) this.host;
    database.b();
    i statementHolder = (mj3) this.lock;
    gz0 statement = statementHolder.a();
    if (key == null) {
      statement.q(1);
    } else {
      statement.j(1, key);
    }
    database.c();
    try {
      statement.a();
      database.o();
    } finally {
      database.k();
      statementHolder.n(statement);
    }
  }

  @Override
  public FragmentComponentBuilder fragment(sy0 fragment) {
    fragment.getClass();
    this.value = fragment;
    return this;
  }

  @Override
  public FragmentComponent build(){
    fx3.j(((sy0) this.value), sy0.class);
    return new FragmentComponentImpl(((SingletonComponentImpl) this.host)
            ,(ActivityRetainedComponentImpl) this.helper, (PhoneComponent) lock);
  }

  /**
   * The target vector is created once by copying initialValue and then overwritten on every call,
   * so callers always get the same object back.
   */
  public fi targetValue(fi initialValue, fi initialVelocity) {
    fi copy = (fi) this.value;
    if (copy == null) {
      copy = initialValue.c();
      this.value = copy;
    }
    fi target = (fi) this.value;
    if (target == null) {
      k10.i0("targetVector");
      throw null;
    }
    int size = target.b();
    for (int i = 0; i < size; i++) {
      fi vector = (fi) this.value;
      if (vector == null) {
        k10.i0("targetVector");
        throw null;
      }
      ep0 decaySpec = (ep0) this.host;
      float start = initialValue.a(i);
      float velocity = initialVelocity.a(i);
      mt0 calculator = (mt0) decaySpec.f;
      double deceleration = calculator.b(velocity);
      double rate = nt0.a;
      float scale = calculator.a * calculator.b;
      // Distance travelled by the decay for this component
      float distance = (float) (Math.exp(rate / (rate - 1.0) * deceleration) * scale);
      // The sign of the velocity picks the direction, so a velocity of 0 leaves the component at
      // its start value.
      vector.e(Math.signum(velocity) * distance + start, i);
    }
    fi result = (fi) this.value;
    if (result != null) {
      return result;
    }
    k10.i0("targetVector");
    throw null;
  }

  /**
   * The velocity vector is created lazily in lock and reused; nanoseconds are truncated to whole
   * milliseconds, so 1,999,999 ns counts as 1 ms.
   */
  public fi velocityFromNanos(long playTimeNanos, fi initialValue, fi initialVelocity) {
    fi copy = (fi) this.lock;
    if (copy == null) {
      copy = initialValue.c();
      this.lock = copy;
    }
    fi velocities = (fi) this.lock;
    if (velocities == null) {
      k10.i0("velocityVector");
      throw null;
    }
    int size = velocities.b();
    for (int i = 0; i < size; i++) {
      fi vector = (fi) this.lock;
      if (vector == null) {
        k10.i0("velocityVector");
        throw null;
      }
      ep0 decaySpec = (ep0) this.host;
      initialValue.getClass();
      float velocity = initialVelocity.a(i);
      long playTimeMillis = playTimeNanos / 1000000L;
      lt0 info = ((mt0) decaySpec.f).a(velocity);
      long duration = info.c;
      // Elapsed time over duration gives the fraction passed to md.a, which is 250/500 = 0.5 for
      // example, and a duration of 0 or less uses 1.0 instead.
      float progress = md.a(duration > 0L ? (float) playTimeMillis / duration : 1.0F).b;
      // Dividing by the duration in milliseconds and multiplying by 1000 scales the result to per
      // second.
      vector.e(Math.signum(info.a) * progress * info.b / duration * 1000.0F, i);
    }
    fi result = (fi) this.lock;
    if (result != null) {
      return result;
    }
    k10.i0("velocityVector");
    throw null;
  }

  public void scheduleTimeout(tf3 token) {
    // The runnable is stored under its token before it is posted, so a cancel that runs right
    // after this call can still find and remove it.
    rc rc1 = new rc(8, this, token);
    synchronized (lock) {
      ((LinkedHashMap) value).put(token, rc1);
    }
    // Fires after 90 minutes
    ((Handler) ((g03) host).f).postDelayed(rc1, 5400000L);
  }
}
