/*
 * Returns the constant 1 and reads or writes no stored state.
 */
package unnamed

fun getConstantOne(): Int {
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return 1
}
