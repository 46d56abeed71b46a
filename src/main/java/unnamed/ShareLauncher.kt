package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream

/** The share card PNGs in the cache's share folder. */
class ShareFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.startsWith("rate-share-") && file.name.endsWith(".png")
}

object ShareLauncher {
    /**
     * Writes [bitmap] as `cacheDir/share/rate-share-<label letters and digits>-<ms>.png` and keeps
     * the newest six such files; null when it could not be written (the case the first commit's
     * MultiCaseSuspendLambda runs under its default kind).
     */
    fun writeSharePng(context: Context, label: String, bitmap: Bitmap): File? {
        try {
            val dir = File(context.cacheDir, "share")
            dir.mkdirs()
            val name = label.filter { Character.isLetterOrDigit(it) }.ifEmpty { "card" }
            val file = File(dir, "rate-share-" + name + "-" + System.currentTimeMillis() + ".png")
            val compressed = FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out).also { out.fd.sync() }
            }
            if (!compressed) {
                Log.w("ShareLauncher", "share PNG compress returned false")
                file.delete()
                return null
            }
            val files = dir.listFiles(ShareFileFilter())
            if (files != null && files.size > 6) {
                files.sortedByDescending { it.lastModified() }.drop(6).forEach { runCatching { it.delete() } }
            }
            return file
        } catch (e: Exception) {
            Log.w("ShareLauncher", "share PNG write failed: " + e.message)
            return null
        }
    }

    /** Hands [file] to the share sheet through the app's FileProvider. */
    fun share(context: Context, file: File, title: String) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Hands [text] to the share sheet as plain text. */
    fun shareText(context: Context, text: String, title: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
