package unnamed;

/**
 * The ad side's name for the shared background pool of TaskExecutor.
 */
public final class BackgroundExecutor {

    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }
}
