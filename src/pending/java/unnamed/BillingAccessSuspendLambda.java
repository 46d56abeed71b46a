/*
 * Computes billing entitlement facts from a zj2 settings snapshot as a three-argument suspend
 * function, using one of four cases chosen by caseIndex. invoke builds a fresh instance for the
 * same repository and case, binds the settings to it, and runs invokeSuspend at once with nv3.a.
 * This gives each call its own settings field. Case 0 yields a Boolean, case 1 an Integer, case 2
 * a VerifiedBillingAccessSnapshot, and the default case the result of
 * RateRepository.isEntitlementExpired.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.BillingEntitlementState;
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot;

public final class BillingAccessSuspendLambda extends si3 implements m01 {
   /**
    * Set by invoke on the new instance before invokeSuspend reads it; it stays null on an instance
    * built only through the constructor.
    */
   public zj2 settings;
   public final int caseIndex;
   public final RateRepository repository;

   public BillingAccessSuspendLambda(RateRepository repository, a90 completion, int caseIndex) {
      super(3, completion);
      this.caseIndex = caseIndex;
      this.repository = repository;
   }

   @Override
   public final Object invoke(Object prefs, Object unit, Object continuation) {
      int caseIndex = this.caseIndex;
      nv3 nothing = nv3.a;
      RateRepository repository = this.repository;
      zj2 settings = (zj2) prefs;
      nv3 unitValue = (nv3) unit;
      a90 completion = (a90) continuation;
      switch (caseIndex) {
         case 0:
            {
               BillingAccessSuspendLambda lambda = new BillingAccessSuspendLambda(repository, completion, 0);
               lambda.settings = settings;
               return lambda.invokeSuspend(nothing);
            }
         case 1:
            {
               BillingAccessSuspendLambda lambda = new BillingAccessSuspendLambda(repository, completion, 1);
               lambda.settings = settings;
               return lambda.invokeSuspend(nothing);
            }
         case 2:
            {
               BillingAccessSuspendLambda lambda = new BillingAccessSuspendLambda(repository, completion, 2);
               lambda.settings = settings;
               return lambda.invokeSuspend(nothing);
            }
         default:
            {
               BillingAccessSuspendLambda lambda = new BillingAccessSuspendLambda(repository, completion, 3);
               lambda.settings = settings;
               return lambda.invokeSuspend(nothing);
            }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Each case calls v32.J on result before it reads settings.
      int caseIndex = this.caseIndex;
      boolean flag = true;
      long activeUntil = 0L;
      int none = 0;
      RateRepository repository = this.repository;
      switch (caseIndex) {
         case 0:
            {
               zj2 settings = this.settings;
               v32.J(result);
               repository.getClass();
               k10.n(settings.b(LayoutUtils.i), Boolean.TRUE);
               Boolean active;
               if (1 != 0) {
                  active = Boolean.FALSE;
               } else {
                  Long expiresAt = (Long) settings.b(LayoutUtils.z);
                  if (expiresAt != null) {
                     long longValue = expiresAt;
                     active = System.currentTimeMillis() >= longValue ? false : flag;
                  } else {
                     active = Boolean.FALSE;
                  }
               }
               return active;
            }
         case 1:
            {
               zj2 settings = this.settings;
               v32.J(result);
               repository.getClass();
               k10.n(settings.b(LayoutUtils.i), Boolean.TRUE);
               Integer integer;
               if (1 != 0) {
                  integer = new Integer(0);
               } else {
                  Long expiresAt = (Long) settings.b(LayoutUtils.z);
                  if (expiresAt != null) {
                     long remainingMillis = expiresAt - System.currentTimeMillis();
                     // whole days left, rounded up
                     int daysLeft = remainingMillis > 0L ? (int) Math.ceil(remainingMillis / 8.64E7) : none;
                     integer = new Integer(daysLeft);
                  } else {
                     integer = new Integer(0);
                  }
               }
               return integer;
            }
         case 2:
            {
               xj2 expiryKey = LayoutUtils.z;
               zj2 settings = this.settings;
               v32.J(result);
               // This single clock reading is reused below rather than read again.
               long currentTimeMillis = System.currentTimeMillis();
               boolean expired = RateRepository.isEntitlementExpired(settings, currentTimeMillis);
               // isEntitlementExpired and readEntitlement are static and take settings directly,
               // so this case does not use the repository field.
               BillingEntitlementState state = RateRepository.readEntitlement(settings);
               xj2 entitlementKey = LayoutUtils.i;
               Object value = settings.b(entitlementKey);
               Boolean trueFlag = Boolean.TRUE;
               k10.n(value, trueFlag);
               if (1 == 0) {
                  Long storedExpiry = (Long) settings.b(expiryKey);
                  if (storedExpiry != null) {
                     long longValue = storedExpiry;
                     if (currentTimeMillis < longValue) {
                        activeUntil = longValue;
                     }
                  }
               }
               // unexpired is true only when no expiry is stored and k10.n does not match the
               // entitlement key's value against Boolean.TRUE. The snapshot's last field rereads
               // the expiry key, so it can be null.
               SettingsCompanion settingsCompanion = RateRepository.Companion;
               Long expiry = (Long) settings.b(expiryKey);
               boolean isTrueFlag = k10.n(settings.b(entitlementKey), trueFlag);
               settingsCompanion.getClass();
               boolean unexpired = expiry == null && !isTrueFlag;
               Long expiresAt = (Long) settings.b(expiryKey);
               return new VerifiedBillingAccessSnapshot(expired, state, activeUntil, unexpired, expiresAt);
            }
         default:
            {
               zj2 settings = this.settings;
               v32.J(result);
               // Same expiry check as case 2, made against the time read just before the call.
               long currentTimeMillis = System.currentTimeMillis();
               repository.getClass();
               return RateRepository.isEntitlementExpired(settings, currentTimeMillis);
            }
      }
   }
}
