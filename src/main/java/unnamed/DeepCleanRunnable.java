/*
 * Passes 30 random paths under /sdcard/data/ to the callback on the calling thread, one every 100
 * ms, and stops early if interrupted.
 */
package unnamed;

import java.util.UUID;

import kotlin.text.Regex;

public final class DeepCleanRunnable implements Runnable {

    public final Callback block;

    public DeepCleanRunnable(Callback callback) {
        this.block = callback;
    }

    @Override
    public final void run() {
        Callback block = this.block;

        // 随机模拟扫描
        for (int i = 0; i < 30; i++) {
            // repeat is 2, 3 or 4, and the substring keeps (repeat-1)/repeat of the 32 hex digits;
            // for example, repeat 4 keeps 32/4*3 = 24 characters.
            int repeat = (int)(Math.random()  * 3 + 2);
            String filePath = new Regex("-").replace(UUID.randomUUID().toString(), "");
            filePath = filePath.substring(0, filePath.length() / repeat * (repeat - 1));

            filePath = "/sdcard/data/" + filePath;
            block.invoke(filePath);
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                // Restores the interrupt flag before returning so the thread's owner can still see
                // it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

}
