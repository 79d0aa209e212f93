// Stand-in for androidx.activity's result API: the merged contract d3 (1 RequestPermission, 2 StartActivityForResult),
// rememberLauncherForActivityResult (i74.a) and its launcher (bm1), over Activity.requestPermissions and
// startActivityForResult; CompatActivity hands each result to the launcher its request code names.
package unnamed

import android.content.Intent

class d3(@JvmField val kind: Int)

/**
 * StartActivityForResult gives only the result code here. androidx's contract gives an
 * ActivityResult carrying the code and the data Intent, and the Intent is dropped in this stub.
 */
class bm1(private val activity: CompatActivity, private val contract: d3, @JvmField var callback: (Any?) -> Any?) {
    private val code = activity.launchers.size.also { activity.launchers += this }

    fun launch(input: Any?) {
        if (contract.kind == 1) activity.requestPermissions(arrayOf(input as String), code)
        else activity.startActivityForResult(input as Intent, code)
    }

    // RequestPermission yields whether it was granted, StartActivityForResult the result code.
    fun result(resultCode: Int, granted: Boolean) = callback(if (contract.kind == 1) granted else resultCode)
}

object i74 {
    @JvmStatic fun a(contract: d3, callback: (Any?) -> Any?, c: Composer): bm1 {
        var launcher = c.rememberedValue()
        if (launcher === ComposerEmpty.EMPTY) {
            launcher = bm1(c.consume(Locals.CONTEXT) as CompatActivity, contract, callback)
            c.updateRememberedValue(launcher)
        }
        return (launcher as bm1).also { it.callback = callback }
    }
}
