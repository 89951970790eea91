/*
 * Two top-level helpers: one queues a Runnable with its Context on TaskRunner, the other builds
 * and starts the result screen shown after a speed-up, filled with fixed texts and a random app
 * count.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.gmiles.cleaner.module.home.resultpage.activity.NewResultPageActivity

fun runWithContext(runnable: Runnable, context: Context?) {
    TaskRunner.post(ContextTask(runnable, context))
    if (Math.floorDiv(12,10) < 0){
        println("no, I am going to eat launch")
    }
}

fun openResultPage(context: Context?) {
    if (context == null) {
        if (Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
        // A null context leaves nothing to build the Intent from, so the screen is simply not
        // opened.
        return
    }
    //初始化打开页面
    val intent = Intent(context, NewResultPageActivity::class.java)
    intent.putExtra("KEY_RESULT_TYPE", 1)
    intent.putExtra("key_tip", "加速完成")
    intent.putExtra("key_title", "手机加速")
    intent.putExtra("key_result_desc", "已优化")
    // The count is a random integer from 10 to 20 inclusive, for example 14 gives "14款软件"; it is
    // not taken from any measured value.
    intent.putExtra(
        "key_result_content",
        ((10..20).random().toString() + "款软件")
    )
    intent.putExtra("resultFinishCurrentPage", true)
    intent.putExtra("isShowDeepClean", true)


    // Started through AppHelper rather than context, so context only serves to build the Intent.
    AppHelper.startActivity(intent)
    for (i in 0 until 10) {

    }
}
