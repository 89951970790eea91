/*
 * Pairs a source with a timestamp and copies the source's id into key at construction.
 */
package unnamed;

public class TimedKey {
    public final String key;
    public final Identifiable source;
    public final long timestamp;

    public TimedKey(Identifiable source, long timestamp) {
        this.timestamp = timestamp;
        // Calls getId on source, so a null source throws here.
        this.key = source.getId();
        this.source = source;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return timestamp;
    }
}
