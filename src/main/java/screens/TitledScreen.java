package screens;

/**
 * A screen the device test result list reports to: the list's done button hands the results back
 * through it.
 */
public interface TitledScreen {
}
