/*
 * Reads a value by first pushing scope.c.f() into state through refreshValue and then returning
 * state.n's value, so each getValue call updates state before reading it.
 */
package unnamed;

public final class DelegatedStateValue implements yf3 {
   public final kq3 scope;
   public final nq3 state;
   public j01 keySelector;
   public j01 valueSelector;

   public DelegatedStateValue(kq3 scope, nq3 state, j01 keySelector, j01 valueSelector) {
      this.scope = scope;
      this.state = state;
      this.keySelector = keySelector;
      this.valueSelector = valueSelector;
   }

   /**
    * scope.c.g() picks the nq3 update: g also receives valueSelector applied to source.a(), while
    * h gets only the source.c() result and keySelector's bt0.
    */
   public final void refreshValue(lq3 source) {
      Object newKey = this.valueSelector.invoke(source.c());
      boolean isActive = this.scope.c.g();
      nq3 state = this.state;
      if (isActive) {
         state.g(this.valueSelector.invoke(source.a()), newKey, (bt0) this.keySelector.invoke(source));
         return;
      }
      state.h(newKey, (bt0) this.keySelector.invoke(source));
   }

   @Override
   public final Object getValue() {
      this.refreshValue(this.scope.c.f());
      return this.state.n.getValue();
   }
}
