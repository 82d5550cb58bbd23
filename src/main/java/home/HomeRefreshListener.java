package home;

/**
 * The screen that holds the home tiles. A tile keeps it to reach that screen back when one of its
 * buttons is tapped.
 */
public interface HomeRefreshListener {
}
