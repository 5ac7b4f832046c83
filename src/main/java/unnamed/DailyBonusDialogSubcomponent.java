/*
 * Narrows the generic component injector and its factory type to DailyBonusDialog alone.
 */
package unnamed;

/**
 * Injects one DailyBonusDialog.
 */
public interface DailyBonusDialogSubcomponent extends ComponentInjector<DailyBonusDialog> {
    interface Factory extends ComponentInjector.Factory<DailyBonusDialog> {
    }
}
