/*
 * Wraps a Kotlin function as a Runnable so a view can post it.
 */
package unnamed

class FunctionRunnable(val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
