package com.mg.xyvideo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.module.common.SplashAct
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start (mvn -Pstart test): the host's part of launching the app. Starts stubs/server, points
 * the base URL at it, launches SplashAct as the launcher does, runs the main looper, follows each
 * activity the app starts, and saves a PNG and the visible texts of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        TestServer.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashAct::class.java)
        var activityClass: Class<out Activity> = SplashAct::class.java
        while (intent != null) {
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            var next: Intent? = null
            var asked: Any? = null
            // Up to 15 s of app time, with real time for the network between the steps.
            for (step in 0 until 150) {
                run(100)
                next = shadowOf(activity).nextStartedActivity
                if (next != null) break
                // A runtime permission request: the user allows.
                val request = shadowOf(activity).lastRequestedPermission
                if (request != null && request !== asked) {
                    asked = request
                    shadowOf(app).grantPermissions(*request.requestedPermissions)
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                }
                // A dialog that waits on the user (the privacy dialog on a first launch): the user agrees.
                val agree = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                    ?.findViewById<View>(R.id.tv_agree)
                if (agree != null) {
                    run(300)
                    save(activity)
                    agree.performClick()
                }
            }
            save(activity)
            @Suppress("UNCHECKED_CAST")
            activityClass = next?.let { Class.forName(it.component!!.className) as Class<out Activity> } ?: break
            intent = next
        }
    }

    /** Lets [millis] ms of app time pass on the main looper, in small steps that leave the network threads room. */
    private fun run(millis: Long) {
        for (i in 0 until millis / 20) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.window?.decorView?.let { decor ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((root.width - decor.width) / 2f, (root.height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
            collectTexts(decor, texts)
        }
        val name = String.format("%02d-%s", ++shots, activity.javaClass.simpleName)
        File(out, "$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val line = texts.joinToString(" | ")
        File(out, "$name.txt").writeText(line + "\n")
        println("$name: $line")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
