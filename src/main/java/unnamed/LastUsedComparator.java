/*
 * Orders app info beans by last-used time, most recent first, for any API that sorts with a
 * Comparator.
 */
package unnamed;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.Comparator;

public class LastUsedComparator implements Comparator<AppInfoBean> {
    @Override
    public int compare(AppInfoBean o1, AppInfoBean o2) {
        int result = compareLastUsed(o1, o2);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }

    /**
     * Returns -1 when the first bean was used later, 0 when the times are equal and 1 otherwise.
     * For example, times 500 and 300 give -1, so the bean with 500 sorts ahead. Comparing directly
     * rather than subtracting means no overflow can flip the sign.
     */
    public int compareLastUsed(AppInfoBean appInfoBean, AppInfoBean appInfoBean2) {
        if (appInfoBean.getLastTimeUsed() > appInfoBean2.getLastTimeUsed()) {
            if ( 67_108_864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return -1;
        } else {
            if (appInfoBean.getLastTimeUsed() == appInfoBean2.getLastTimeUsed()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return 0;
            } else {
                for (int i = 0; i < 10; i++) {

                }
                return 1;
            }
        }
    }
}
