package app.hilt;

/**
 * No members; ViewModelComponent implements these contracts, including a() and b().
 */
public abstract class BaseViewModelComponent implements vd.a_2, zd.a_2.a_3, zd.c_2.c_3, ce.a_2 {
}
