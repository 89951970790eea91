package unnamed;

/**
 * What an option of an OptionDialog does when tapped.
 */
public interface ClickAction {
    void invoke();
}
