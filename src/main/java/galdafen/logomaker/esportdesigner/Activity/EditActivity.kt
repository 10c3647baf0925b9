/*
 * Builds a logo from one sticker image and three stacked copies of a name, lets the user restyle
 * them, and saves a render of the square canvas as a JPEG or PNG under DCIM. onCreate reads the
 * template extras, builds the layers in findViewById, then loads the sticker from the app's files
 * or downloads it, and applyTemplateStyle applies colours, font, size and the outlined sticker.
 * The canvas rl_main stacks, from the bottom, a background imageView3, the outlined sticker
 * imageView, the outline text3, the stroke text2 and the front text1, with the plain sticker
 * imageView2 either on top or between text3 and text2. Bottom tabs, colour lists and seek bars
 * change shared fields such as strokeSize, outlineWidthDp, outlineSize and outlineColor, and then
 * re-apply them to those layers. Saving runs a permission check, then a format sheet that sets the
 * companion's quality and saveFormat, then an AsyncTask that draws rl_main into a bitmap, writes
 * it, and opens ShareImageActivity with the path.
 */
package galdafen.logomaker.esportdesigner.Activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import galdafen.logomaker.esportdesigner.Adapter.Adapter1
import galdafen.logomaker.esportdesigner.Adapter.ColorAdapter
import galdafen.logomaker.esportdesigner.Adapter.RecFont
import galdafen.logomaker.esportdesigner.Interface.IndexListener
import galdafen.logomaker.esportdesigner.Model.DrawBitmap
import galdafen.logomaker.esportdesigner.Model.OnToch
import galdafen.logomaker.esportdesigner.Model.OnToch2
import galdafen.logomaker.esportdesigner.Model.Text
import galdafen.logomaker.esportdesigner.R
import galdafen.logomaker.esportdesigner.Sticker.StickerEditText
import galdafen.logomaker.esportdesigner.Sticker.sharedPreference
import galdafen.logomaker.esportdesigner.newadsdemo.Utils

/**
 * Each button registered in findViewById goes through the single onClick switch on view id. Colour
 * callbacks arrive through onIndexRangeChanged, which routes them by colorTarget.
 */
class EditActivity : AppCompatActivity(), IndexListener, View.OnClickListener {
    lateinit var img_txt_btn: ImageView
    lateinit var txt_img: TextView
    lateinit var img_stoke_btn: ImageView
    lateinit var img_outline_btn: ImageView
    lateinit var img_bg_btn: ImageView

    /**
     * Both values come from the display metrics in onCreate. screenWidth sets the side of the
     * square canvas and all layer offsets in findViewById.
     */
    var screenHeight = 0
    var screenWidth = 0
    var isEffectSelected = false
    /**
     * False puts imageView2, the plain sticker, above every text layer. True places it between
     * text3 and text2, so the stroke and front text draw over the sticker. onCreate seeds it from
     * the isSwap extra, and txt_updown flips it.
     */
    var isLayerSwapped = false
    /**
     * Holds the save-format sheet. showSaveFormatDialog assigns a new sheet each time it runs, and
     * the save tasks' ad callback dismisses it. Reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Outline width as a seek-bar value. It feeds outlineRadius for the sticker and outlineSize
     * for text3. seek_outline starts at this value in setSeekBar.
     */
    var outlineWidthDp = 8
     /**
      * Radius handed to makeOutlinedBitmap. onCreate, applyTemplateStyle, the download result and
      * seek_outline's release each recompute it with their own formula.
      */
     var outlineRadius = 5.0F
    /**
     * Stroke width on text3. The listeners and the download result keep it at strokeSize +
     * outlineWidthDp, so with the defaults it is 15 + 8 = 23, the same as this starting value.
     */
    var outlineSize = 23
    /**
     * Stroke width on text2. seek_stroke writes it, and setSeekBar uses it as that bar's starting
     * progress.
     */
    var strokeSize = 15
    /**
     * Outline colour for text3 and the sticker outline. applyTemplateStyle replaces the yellow
     * default with the outline_color extra, and the outline colour list changes it later.
     */
    var outlineColor = Color.YELLOW
     /**
      * A colour int of 0 is fully transparent, so text2 has no visible stroke colour until the
      * stroke_color extra is parsed.
      */
     var strokeColor = 0
    var colorTarget = 0
    /**
     * Written by the name-length table in applyTemplateStyle, which then reads it back for short
     * names.
     */
    var textSize = 30
     /**
      * Current letter spacing, scale and rotation of the text layers. The seek listeners write
      * them. setSeekBar maps them back to progress as spacing × 100, scale × 20 and 90 − rotation.
      */
     var letterSpacing = 0.0f
     var scaleX = 1.0f
     var scaleY = 1.0f
     var rotationX = 0.0f
     var rotationY = 0.0f
    var tempIndex = 0
    /**
     * ll_color sets this to true and txt_color sets it to false before opening the same colour
     * panel. The text-colour list and onIndexRangeChanged then paint either the background
     * imageView3 or the text fill.
     */
    var isBackgroundMode = false
    /**
     * Time, in elapsedRealtime milliseconds, of the last reset tap that was accepted. Reset taps
     * within 1000 ms of it are ignored.
     */
    private var mLastClickTime: Long = 0
    /**
     * Lets onResume load an ad only once per activity. It becomes true as soon as either loader
     * starts. It stays false when offline or when ads are off, so a later resume tries again.
     */
    var loadnative=false

    /**
     * The three text layers live in the companion, so every EditActivity instance shares them.
     * Each findViewById call replaces them with new Text views bound to that activity.
     */
    companion object {
        /**
         * Front text layer. It takes the fill colour and the touch listener onToch2, and its text
         * is read back when the edit dialog opens.
         */
        lateinit var text1: Text
        /**
         * Middle text layer. Only this one receives the stroke width and colour.
         */
        lateinit var text2: Text
        /**
         * Back text layer with the widest stroke, outlineSize. Its stroke shows around text2's as
         * the outline. The spacing, scale and rotation listeners also tint its background while a
         * bar is being dragged.
         */
        lateinit var text3: Text
        /**
         * The format and quality chosen on the save sheet, which sets JPG (saveFormat 1) and quality 75
         * each time it opens.
         */
        var quality = 75
        /**
         * Stays 0 until the save sheet first opens. The sheet's confirm button reads it to pick
         * the save task.
         */
        var saveFormat = 0


        @JvmStatic
        fun saveBitMap(context: Context, bitmap: Bitmap): Uri? {
            val file_path: String = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    + File.separator + "Riseup Esport Logo/")
            val dir = File(file_path)
            // Returns null when the folder is missing and cannot be created, or when the write
            // fails.
            if (!dir.exists()) {
                // mkdirs also creates any missing parent folders. It returns false only if the
                // folder still could not be made.
                val newDir = dir.mkdirs()
                if (!newDir) {
                    Log.i("TAG", "Can't create directory to save the image")
                    return null
                }
            }
            // Two saves within the same second produce the same name. createNewFile then returns
            // false, and FileOutputStream writes over the existing file.
            val filePath = File(file_path, "${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())}.jpg")

            try {
                filePath.createNewFile()
                // Quality values 50, 75 and 100 pass straight to compress, and any other value
                // falls back to 75. use closes the stream even if compress throws. The IOException
                // catch below turns that case into a null result.
                FileOutputStream(filePath).use { fos ->
                if (quality == 50) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                } else if (quality == 75) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)
                } else if (quality == 100) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)
                    }
                fos.flush()
                }
                    } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
            return null
            }
            // The media scan only runs after a successful write, so the new file shows up in
            // gallery apps. A failed write has already returned null.
            scanGallery(context, filePath.absolutePath)
            // On success the result is never null, so the callers' null check means only a failed
            // folder creation or write.
            return Uri.parse(filePath.path)
        }

         /**
          * Any scanning failure is logged and swallowed, so the caller still gets the Uri of a
          * file that was written.
          */
         private fun scanGallery(cntx: Context, path: String) {
        try {
            MediaScannerConnection.scanFile(cntx, arrayOf<String>(path), null, MediaScannerConnection.OnScanCompletedListener { path, uri -> })
        }catch(e:Exception) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue scanning gallery.")
            }
    }


        /**
         * PNG counterpart of saveBitMap, using the same folder and time-stamped name, ending in .png.
         */
        @JvmStatic
        fun saveBitMapPng(context: Context, bitmap: Bitmap): Uri? {
            val file_path: String = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        + File.separator + "Riseup Esport Logo/")

            val dir = File(file_path)
        if (!dir.exists()) {
            val newDir = dir.mkdirs()
            if (!newDir) {
                Log.i("TAG", "Can't create directory to save the image")
                return null
            }
        }

        val filePath = File(file_path, "${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())}.png")

        try {
            filePath.createNewFile()
            FileOutputStream(filePath).use { fos ->
            Log.e("quality", "saveBitMapTransparent: ", )

            // PNG is lossless, and Bitmap.compress ignores the quality argument for it. These
            // branches therefore write the same bytes and differ only in the value passed.
            if (quality == 50) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos)
            } else if (quality == 75) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos)
            } else if (quality == 100) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos)
                    }
            fos.flush()
            }
            } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
            return null
            }
            scanGallery(context, filePath.absolutePath)
            return Uri.parse(filePath.path)
        }

    }

    /**
     * Used for the transparent option, with the same folder and naming as saveBitMapPng and PNG
     * output.
     */
    fun saveBitMapTransparent(context: Context, bitmap: Bitmap): Uri? {
        // PNG keeps the alpha channel of the ARGB_8888 render, so pixels that no layer covered
        // stay see-through in the file. A JPEG has no alpha channel and would fill them in.
        val file_path: String = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                + File.separator + "Riseup Esport Logo/")
        val dir = File(file_path)
        if (!dir.exists()) {
            val newDir = dir.mkdirs()
            if (!newDir) {
                Log.i("TAG", "Can't create directory to save the image")
                return null
            }
        }
        val filePath = File(file_path, "${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())}.png")

        try {
            filePath.createNewFile()
            FileOutputStream(filePath).use { fos ->
            if (quality == 50) {
                Log.e("quality", "saveBitMapTransparent: $quality")
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos)
            } else if (quality == 75) {
                Log.e("quality", "saveBitMapTransparent: $quality")
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos)
            } else if (quality == 100) {
                Log.e("quality", "saveBitMapTransparent: $quality")
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } else {
                Log.e("quality", "saveBitMapTransparent: $quality")
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos)
            }
            fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
            return null
        }
        scanGallery(context, filePath.absolutePath)
        return Uri.parse(filePath.path)
    }

    /**
     * Opens a dialog for editing the name that is prefilled with the given text. On a valid Add it
     * sets all three text layers. Unlike SaveNameListener it does not store the name, so
     * applyTemplateStyle and the font list still read the stored name.
     */
    fun setTxtEdit(text: String?) {
        val dialog = Dialog(this, R.style.UserDialog)
        dialog.setContentView(R.layout.add_text_popup)
        val StickerEditText = dialog
            .findViewById<StickerEditText>(R.id.auto_fit_edit_text)
        val btntext1 = dialog
            .findViewById<Button>(R.id.btnCancelDialog)
        val btntext2 = dialog
            .findViewById<Button>(R.id.btnAddTextSDialog)
        val maxmessage = dialog.findViewById<TextView>(R.id.maxmessage)
        val txtsize = dialog.findViewById<TextView>(R.id.txtsize)
        if (text != null) {
            StickerEditText.setText(text)
        } else
            StickerEditText.setText("")
        // The counter starts from the trimmed length. While typing, the listener below shows
        // StickerEditText.length(), which counts spaces, so "ab " opens showing 2 and shows 3
        // after the next edit.
        txtsize.text = StickerEditText.text.toString().trim { it <= ' ' }.length.toString()
        StickerEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimmed lengths from 0 to 20 hide the warning and lengths above 20 show it. For
                // example, 21 characters shows the 20-character limit message.
                if ((StickerEditText.text.toString().trim { it <= ' ' }.length >= 0) && StickerEditText.text.toString().trim { it <= ' ' }.length <= 20
                ) {
                    maxmessage.setText("Text length should be maximum 20")
                    maxmessage.visibility = View.GONE
                } else if ( StickerEditText.text.toString().trim { it <= ' ' }.length > 20
                ) {
                    maxmessage.setText("Text length should be maximum 20")
                    maxmessage.visibility = View.VISIBLE
                } else if (txtsize.text.toString().equals("0")) {
                    maxmessage.setText("Please Enter the Logo Name")
                    maxmessage.visibility = View.VISIBLE
                }
                txtsize.text = StickerEditText.length().toString()
                val value = StickerEditText.text.toString().trim { it <= ' ' }
                // This check runs after the length branch. An empty trimmed value replaces the
                // hidden state with the prompt to enter a name, so clearing the field always ends
                // with that prompt visible.
                if (value.isEmpty() || value.isEmpty() || value.equals("")
                ) {
                    maxmessage.text = "Please Enter Logo Name or Company name"
                    maxmessage.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Cancel closes the dialog only when the field has any text. The check is on untrimmed
        // text, so a field holding only spaces can be closed while an empty one cannot.
        btntext1.setOnClickListener {
            if (StickerEditText.text.toString().isNotEmpty()) {
                dialog.dismiss()
            }
        }
        // Add rejects an empty field and a trimmed length over 20, each with a toast, and keeps
        // the dialog open. Otherwise it applies the text.
        btntext2.setOnClickListener {
            if (StickerEditText.text.toString()
                    .isEmpty() || StickerEditText.text.toString().isEmpty()
            ) {
                Toast.makeText(
                    this,
                    "Text length should be maximum 20",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (StickerEditText.text.toString().trim { it <= ' ' }.length > 20) {
                Toast.makeText(
                    this,
                    "Text length should be maximum 20",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Line breaks become spaces before the text reaches the layers, so "Team" and
                // "One" on two lines become "Team One".
                val name = StickerEditText.text.toString().replace("\n", " ")
                text1.text = "" + name
                text2.text = "" + name
                text3.text = "" + name
                dialog.dismiss()
            }
        }
        dialog.show()
    }
    /**
     * Background layer that fills the canvas. A solid colour or an asset image from rvCommon goes
     * here. Choosing the transparent save format hides it, and back, reset and the other formats
     * make it visible again.
     */
    lateinit var imageView3: ImageView
    /**
     * Plain sticker, drawn centred on a canvas the size of the outlined bitmap. Because it shares
     * imageView's layout params, it sits exactly over the outline.
     */
    lateinit var imageView2: ImageView
    /**
     * Outlined sticker (bitmap2). It is disabled at start until img_st or img_txt enables it. Its
     * touch listener is constructed with imageView2.
     */
    lateinit var imageView: ImageView
    /**
     * progress_circular and progressBar are both bound to R.id.progress_circular. startDownload
     * shows it, and every makeOutlinedBitmap call sets it to GONE.
     */
    lateinit var progress_circular: ProgressBar
    lateinit var img_color: ImageView
    lateinit var img_gradient: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var ll_gradient: LinearLayout
    lateinit var imgBack: ImageView
    lateinit var imgReset: ImageView
    lateinit var imgSave: ImageView
    lateinit var ll_bottom_bg: LinearLayout
    lateinit var ll_bottom_text: LinearLayout
    lateinit var rl_main: RelativeLayout
    lateinit var rl_bottom_stroke: RelativeLayout
    lateinit var rl_bottom_outline: RelativeLayout
    lateinit var img_st: ImageView
    lateinit var img_txt: ImageView
    lateinit var txt_edit: ImageView
    lateinit var txt_color: ImageView
    lateinit var txt_font: ImageView
    lateinit var txt_space: ImageView
    lateinit var txt_scale: ImageView
    lateinit var txt_3d: ImageView
    lateinit var txt_updown: ImageView
    lateinit var seek_stroke: SeekBar
    lateinit var seek_outline: SeekBar

    lateinit var seek_txt_space: SeekBar
    lateinit var seek_txt_scaleX: SeekBar
    lateinit var seek_txt_scaleY: SeekBar
    lateinit var seek_txt_3dX: SeekBar
    lateinit var seek_txt_3dY: SeekBar
    /**
     * Panel listing background assets. ll_gradient opens it and img_down9 closes it. Back and save
     * close it after the text tool panels.
     */
    lateinit var rl_bg: RelativeLayout
    /**
     * The six text tool panels from here down count as one level for onBackPressed and imgSave.
     * Any one of them being open makes the next back press close all six.
     */
    lateinit var rl_txt_size: RelativeLayout
    lateinit var rl_txt_space: RelativeLayout
    lateinit var rl_txt_scale: RelativeLayout
    lateinit var rl_txt_3d: RelativeLayout
    lateinit var rl_txt_font: RelativeLayout
    lateinit var rl_txt_color: RelativeLayout
    /**
     * Close buttons, each hiding one panel as mapped in onClick. img_down2 and img_down9 both hide
     * the colour panel, and img_down9 also hides the background list.
     */
    lateinit var img_down0: ImageView
    lateinit var img_down1: ImageView
    lateinit var img_down2: ImageView
    lateinit var img_down3: ImageView
    lateinit var img_down4: ImageView
    lateinit var img_down5: ImageView
    lateinit var img_down6: ImageView
    lateinit var img_down8: ImageView
    lateinit var img_down9: ImageView
    lateinit var ll_color: LinearLayout
    /**
     * Each colour RecyclerView gets its own ColorAdapter over the same colorList. They differ only
     * in which layer the tap changes: text or background here, stroke in rv_strike_color, outline
     * in rv_color_outline.
     */
    lateinit var rv_txt_color: RecyclerView
    lateinit var rv_txt_font: RecyclerView
    /**
     * Lists asset paths under the folder passed to rvCommonAdapter, currently only "bg1". A tap
     * loads the asset into the background layer.
     */
    lateinit var rvCommon: RecyclerView
    lateinit var rv_color_outline: RecyclerView
    lateinit var rv_strike_color: RecyclerView
     /**
      * Touch handler attached to imageView but constructed with imageView2. onToch2 is attached to
      * text1 and constructed with text3 and text2.
      */
     lateinit var ontouch: OnToch
    lateinit var onToch2: OnToch2
    lateinit var txt_text: LinearLayout
    lateinit var txt_background: LinearLayout
    lateinit var stroke_txt: TextView
    lateinit var outline_txt: TextView
    lateinit var background_txt: TextView
    lateinit var txt_outline: LinearLayout
     /**
      * Filled with 22 hex colours in onCreate. In each colour list a tap on position 0 opens the
      * colour wheel instead of applying entry 0. Taps on other positions apply the hex string at
      * that position.
      */
     lateinit var colorList:ArrayList<String>
     lateinit var txt_stroke: LinearLayout
    /**
     * Result of the last save. It is written on the AsyncTask worker thread and read right after,
     * on that same thread.
     */
    var savedImageUri: Uri? = null
    /**
     * Each set*Adapter call overwrites this field, so after onCreate it holds the text-colour
     * adapter. Each RecyclerView keeps its own adapter reference.
     */
    private lateinit var colorAdapter: ColorAdapter
    /**
     * From the isSwap extra, defaulting to true. onCreate copies it into isLayerSwapped.
     */
    private var isSwap = true
    private var outline_width = 0.0
    /**
     * applyTemplateStyle loads the typeface from the asset path fontpath + font_family with no
     * separator added. fontpath must therefore end with "/" when font_family is a bare file name.
     */
    private var fontpath: String? = null
    /**
     * The colour extras go through Color.parseColor. An unknown string throws
     * IllegalArgumentException, which none of the catch blocks around applyTemplateStyle handle.
     */
    private var outline_color: String? = null
    private var stroke_color: String? = null
    private var background_color: String? = null
    private var text_color: String? = null
    private var font_family: String? = null
    /**
     * URL of the sticker, from the required st_image extra. Its last path segment names the cached
     * file.
     */
    lateinit var uri: String
    /**
     * Original sticker as decoded from disk. It is set from the cached file in onCreate or in the
     * download result. Any outline rebuild that runs before then reads an uninitialised lateinit.
     */
    lateinit var bitmap1: Bitmap
    /**
     * Outlined sticker. Every outline rebuild replaces it, sometimes on a worker thread, and its
     * size also sizes imageView2's canvas.
     */
    lateinit var bitmap2: Bitmap
     /**
      * Wraps stored strings. The "name" key feeds applyTemplateStyle and the font list, and
      * SaveNameListener writes it.
      */
     lateinit var sharedPreference: sharedPreference

    /**
     * Must run after screenWidth is set. It creates the six canvas layers in code, finds every
     * panel and control, registers this activity as their click listener, and sets up the list
     * layout managers. The layers are not added to rl_main here; onCreate adds them in the chosen
     * order.
     */
    fun findViewById() {
        progress_circular = findViewById(R.id.progress_circular)
        rl_main = findViewById(R.id.rl_main)

        // The canvas is a square as wide as the screen. That lets the saved bitmap and the
        // percentage offsets below depend only on the width.
        rl_main.layoutParams.height = screenWidth
        rl_main.layoutParams.width = screenWidth
        imageView3 = ImageView(this@EditActivity)
        imageView = ImageView(this@EditActivity)
        imageView2 = ImageView(this@EditActivity)
        // The three Text layers are created in code, so their size, gravity, padding and params
        // come only from this method and from applyTemplateStyle.
        text2 = Text(this@EditActivity)
        text3 = Text(this@EditActivity)
        text1 = Text(this@EditActivity)
        // maxLines of 2 lets a long name wrap once at most.
        text1.maxLines = 2
        text2.maxLines = 2
        text3.maxLines = 2
        imageView3.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        val size = screenWidth
        // With a screen width of 1080 px, the sticker box side is 540 + 54 = 594 px and its top
        // margin is 216 px, centred horizontally.
        val side = size / 2 + (size * 0.05).toInt()

        val params = RelativeLayout.LayoutParams(side, side)
        params.setMargins(0, (screenWidth * 0.2).toInt(), 0, 0)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        imageView.layoutParams = params
        // imageView and imageView2 share one LayoutParams object, so they always get the same box.
        // That keeps the plain sticker aligned over its outline.
        imageView2.layoutParams = params


        val params1 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The text box spans from 40% of the width down to the bottom edge, and CENTER gravity
        // centres the text in it. At 1080 px that box runs from y = 432 to y = 1080.
        params1.setMargins(0, (screenWidth * 0.4).toInt(), 0, 0)
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        text1.gravity = Gravity.CENTER
        text2.gravity = Gravity.CENTER
        text3.gravity = Gravity.CENTER
        text1.setPadding(3, 10, 3, 10)
        text2.setPadding(3, 10, 3, 10)
        text3.setPadding(3, 10, 3, 10)
        text1.layoutParams = params1
        text2.layoutParams = params1
        text3.layoutParams = params1
        rl_bottom_outline = findViewById<RelativeLayout>(R.id.rl_bottom_outline)
         rl_bottom_stroke = findViewById<RelativeLayout>(R.id.rl_bottom_stroke)
        ll_bottom_text = findViewById<LinearLayout>(R.id.ll_bottom_text)
        ll_bottom_bg = findViewById<LinearLayout>(R.id.ll_bottom_bg)
        imgReset = findViewById<ImageView>(R.id.imgReset)
        imgBack = findViewById<ImageView>(R.id.imgBack)
        imgSave = findViewById<ImageView>(R.id.imgSave)
        img_txt = findViewById<ImageView>(R.id.img_txt)
        img_st = findViewById<ImageView>(R.id.img_st)
         txt_text = findViewById<LinearLayout>(R.id.txt_text)
        txt_background = findViewById<LinearLayout>(R.id.txt_backgound)
        txt_stroke = findViewById<LinearLayout>(R.id.txt_stroke)
        txt_outline = findViewById<LinearLayout>(R.id.txt_outline)

        txt_edit = findViewById<ImageView>(R.id.txt_edit)
        txt_color = findViewById<ImageView>(R.id.txt_color)
        txt_font = findViewById<ImageView>(R.id.txt_font)
        txt_space = findViewById<ImageView>(R.id.txt_space)
        txt_scale = findViewById<ImageView>(R.id.txt_scale)
        img_color = findViewById<ImageView>(R.id.img_color)
        ll_color = findViewById<LinearLayout>(R.id.ll_color)
        img_gradient = findViewById<ImageView>(R.id.img_gradient)
        ll_gradient = findViewById<LinearLayout>(R.id.ll_gradient)
        txt_3d = findViewById<ImageView>(R.id.txt_3d)
        txt_updown = findViewById<ImageView>(R.id.txt_updown)
         seek_stroke = findViewById<SeekBar>(R.id.seek_stroke)
        seek_outline = findViewById<SeekBar>(R.id.seek_outline)

        seek_txt_space = findViewById<SeekBar>(R.id.seek_txt_space)
        seek_txt_scaleX = findViewById<SeekBar>(R.id.seek_txt_scaleX)
        seek_txt_scaleY = findViewById<SeekBar>(R.id.seek_txt_scaleY)
        seek_txt_3dX = findViewById<SeekBar>(R.id.seek_txt_3dX)
        seek_txt_3dY = findViewById<SeekBar>(R.id.seek_txt_3dY)
        rl_txt_size = findViewById<RelativeLayout>(R.id.rl_txt_size)
        rl_txt_space = findViewById<RelativeLayout>(R.id.rl_txt_space)
        rl_txt_scale = findViewById<RelativeLayout>(R.id.rl_txt_scale)
        rl_txt_3d = findViewById<RelativeLayout>(R.id.rl_txt_3d)
        rl_txt_font = findViewById<RelativeLayout>(R.id.rl_txt_font)
        rl_bg = findViewById<RelativeLayout>(R.id.rl_bg)
        img_down0 = findViewById<ImageView>(R.id.img_down0)
        img_down1 = findViewById<ImageView>(R.id.img_down1)
        img_down2 = findViewById<ImageView>(R.id.img_down2)
        img_down3 = findViewById<ImageView>(R.id.img_down3)
        img_down4 = findViewById<ImageView>(R.id.img_down4)
        img_down5 = findViewById<ImageView>(R.id.img_down5)
        img_down6 = findViewById<ImageView>(R.id.img_down6)
        img_down8 = findViewById<ImageView>(R.id.img_down8)
        img_down9 = findViewById<ImageView>(R.id.img_down9)
        img_txt_btn = findViewById<ImageView>(R.id.img_txt_btn)
        txt_img = findViewById<TextView>(R.id.txt_img)
        img_stoke_btn = findViewById<ImageView>(R.id.img_stoke_btn)
        img_outline_btn = findViewById<ImageView>(R.id.img_outline_btn)
        img_bg_btn = findViewById<ImageView>(R.id.img_bg_btn)


         rl_txt_color = findViewById<RelativeLayout>(R.id.rl_txt_color)
        rv_txt_color = findViewById<RecyclerView>(R.id.rv_txt_color)
        rv_strike_color = findViewById<RecyclerView>(R.id.rv_strike_color)
        rv_color_outline = findViewById<RecyclerView>(R.id.rv_color_outline)
        rv_txt_font = findViewById<RecyclerView>(R.id.rv_txt_font)
        rvCommon = findViewById<RecyclerView>(R.id.rvCommon)
        stroke_txt = findViewById<TextView>(R.id.stroke_txt)
        outline_txt = findViewById<TextView>(R.id.outline_txt)
        background_txt = findViewById<TextView>(R.id.background_txt)

        progressBar = findViewById<ProgressBar>(R.id.progress_circular)
        // Every view registered here goes through onClick. A new control needs both a registration
        // here and a branch there.
        txt_edit.setOnClickListener(this)
        txt_color.setOnClickListener(this)
        txt_font.setOnClickListener(this)
        txt_space.setOnClickListener(this)
        txt_scale.setOnClickListener(this)
        txt_3d.setOnClickListener(this)
        txt_updown.setOnClickListener(this)
        txt_text.setOnClickListener(this)
        txt_background.setOnClickListener(this)
        txt_stroke.setOnClickListener(this)
        txt_outline.setOnClickListener(this)

        img_gradient.setOnClickListener(this)
        ll_gradient.setOnClickListener(this)
        img_color.setOnClickListener(this)
        ll_color.setOnClickListener(this)
        img_txt.setOnClickListener(this)
        img_st.setOnClickListener(this)
        imgReset.setOnClickListener(this)
        imgSave.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        img_down0.setOnClickListener(this)
        img_down1.setOnClickListener(this)
        img_down2.setOnClickListener(this)
        img_down3.setOnClickListener(this)
        img_down4.setOnClickListener(this)
        img_down5.setOnClickListener(this)
        img_down6.setOnClickListener(this)
        img_down8.setOnClickListener(this)
        img_down9.setOnClickListener(this)

        // OnToch and OnToch2 are given the partner layers, so a touch on the sticker or the front
        // text reaches handlers that also hold the layers drawn behind or above them.
        ontouch = OnToch(imageView2)
        imageView.setOnTouchListener(ontouch)
        onToch2 = OnToch2(text3, text2)
        text1.setOnTouchListener(onToch2)
        // The three colour lists scroll horizontally. The font list is a vertical grid of two
        // columns.
        rv_strike_color.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_color_outline.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_txt_color.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_txt_font.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        rvCommon.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Sticker touches stay off until img_st or img_txt turns them on.
        imageView.isEnabled = false
    }
    /**
     * Routes every click registered in findViewById by view id. Ids without a branch do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.imgBack -> {
                onBackPressed()

            }

            // The four tab branches each show one bottom panel and hide the other three, tint
            // their own icon and label with colorHower, and tint the rest with img_tint. They also
            // make the background visible again.
            R.id.txt_stroke -> {
                imageView3.visibility = View.VISIBLE
                rl_bottom_outline.visibility = RelativeLayout.GONE
                ll_bottom_text.visibility = View.GONE
                rl_bottom_stroke.visibility = View.VISIBLE
                ll_bottom_bg.visibility = View.GONE
                img_txt_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_outline_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_bg_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_stoke_btn.setColorFilter(ContextCompat.getColor(this, R.color.colorHower))
                 txt_img.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                stroke_txt.setTextColor(ContextCompat.getColor(this, R.color.colorHower))
                outline_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                background_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
            }
            R.id.txt_outline -> {
                imageView3.visibility = View.VISIBLE
                ll_bottom_text.visibility = View.GONE
                rl_bottom_stroke.visibility = View.GONE
                rl_bottom_outline.visibility = View.VISIBLE
                ll_bottom_bg.visibility = View.GONE
                img_txt_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_outline_btn.setColorFilter(ContextCompat.getColor(this, R.color.colorHower))
                img_bg_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_stoke_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                 txt_img.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                stroke_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                outline_txt.setTextColor(ContextCompat.getColor(this, R.color.colorHower))
                background_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
            }
            R.id.txt_backgound -> {
                imageView3.visibility = View.VISIBLE
                ll_bottom_text.visibility = View.GONE
                rl_bottom_outline.visibility = View.GONE
                rl_bottom_stroke.visibility = View.GONE
                ll_bottom_bg.visibility = View.VISIBLE
                img_txt_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_outline_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_bg_btn.setColorFilter(ContextCompat.getColor(this, R.color.colorHower))
                img_stoke_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                 txt_img.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                stroke_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                outline_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                background_txt.setTextColor(ContextCompat.getColor(this, R.color.colorHower))
            }
            R.id.txt_text -> {
                imageView3.visibility = View.VISIBLE
                ll_bottom_text.visibility = View.VISIBLE
                rl_bottom_outline.visibility = View.GONE
                rl_bottom_stroke.visibility = View.GONE
                ll_bottom_bg.visibility = View.GONE
                img_txt_btn.setColorFilter(ContextCompat.getColor(this, R.color.colorHower))
                img_outline_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_bg_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_stoke_btn.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                 txt_img.setTextColor(ContextCompat.getColor(this, R.color.colorHower))
                stroke_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                outline_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
                background_txt.setTextColor(ContextCompat.getColor(this, R.color.img_tint))
            }

            // Sticker mode. text1 stops taking touches and imageView starts, and both sticker
            // layers fade in over 500 ms after a 20 ms delay. One AlphaAnimation object drives
            // both views.
            R.id.img_st -> {
                img_txt.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                img_st.setColorFilter(ContextCompat.getColor(this, R.color.colorHower))
                text1.isEnabled = false
                imageView.isEnabled = true
                isEffectSelected = true
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.setDuration(500)
                alphaAnimation.setStartOffset(20)
                alphaAnimation.setRepeatMode(Animation.RESTART)
                alphaAnimation.setRepeatCount(0)
                imageView.startAnimation(alphaAnimation)
                imageView2.startAnimation(alphaAnimation)
            }
            // Text mode. text1 and imageView both take touches, and the three text layers fade in
            // with the same 500 ms animation.
            R.id.img_txt -> {
                img_txt.setColorFilter(ContextCompat.getColor(this, R.color.colorHower))
                img_st.setColorFilter(ContextCompat.getColor(this, R.color.img_tint))
                text1.isEnabled = true
                imageView.isEnabled = true
                isEffectSelected = true
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.setDuration(500)
                alphaAnimation.setStartOffset(20)
                alphaAnimation.setRepeatMode(Animation.RESTART)
                alphaAnimation.setRepeatCount(0)
                text1.startAnimation(alphaAnimation)
                text2.startAnimation(alphaAnimation)
                text3.startAnimation(alphaAnimation)
            }
            // The background becomes visible even when the tap is ignored. For example, an
            // accepted tap at 5000 ms blocks a tap at 5600 ms, and one at 6100 ms is accepted.
            R.id.imgReset -> {
                imageView3.visibility = View.VISIBLE
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }

                mLastClickTime = SystemClock.elapsedRealtime()
                reset()
            }
            R.id.imgSave -> {
                imageView3.visibility = View.VISIBLE
                // The permission check comes first. When all permissions are granted, its listener
                // opens the save sheet. The lines below only close panels, one level per tap, in
                // the same order as onBackPressed but never finishing the activity.
                permissionCheck()
                if (rl_txt_color.visibility == View.VISIBLE || rl_txt_font.visibility == View.VISIBLE
                    || rl_txt_size.visibility == View.VISIBLE || rl_txt_space.visibility == View.VISIBLE
                    || rl_txt_scale.visibility == View.VISIBLE || rl_txt_3d.visibility == View.VISIBLE
                ) {
                    rl_txt_color.visibility = View.GONE
                    rl_txt_font.visibility = View.GONE
                    rl_txt_size.visibility = View.GONE
                    rl_txt_space.visibility = View.GONE
                    rl_txt_scale.visibility = View.GONE
                    rl_txt_3d.visibility = View.GONE
                } else if (rl_bg.visibility == View.VISIBLE) {
                    rl_bg.visibility = View.GONE
                } else if (ll_bottom_text.visibility == View.VISIBLE || ll_bottom_bg.visibility == View.VISIBLE
                    || rl_bottom_stroke.visibility == View.VISIBLE || rl_bottom_outline.visibility == View.VISIBLE
                ) {
                    ll_bottom_text.visibility = View.GONE
                    ll_bottom_bg.visibility = View.GONE
                    rl_bottom_stroke.visibility = View.GONE
                    rl_bottom_outline.visibility = View.GONE
                } else {
                    imageView3.visibility = View.VISIBLE
                }
            }
            // ll_color and txt_color open the same panel. Only isBackgroundMode tells the colour
            // callbacks whether to paint the background or the text.
            R.id.ll_color -> {
                isBackgroundMode = true
                rl_txt_color.visibility = View.VISIBLE
            }
            R.id.txt_color -> {
                isBackgroundMode = false
                rl_txt_color.visibility = View.VISIBLE
            }
            // The background list is rebuilt from the "bg1" assets each time it opens.
            R.id.ll_gradient -> {
                rl_bg.visibility = View.VISIBLE
                rvCommonAdapter("bg1")
            }
            R.id.txt_font -> {
                rl_txt_font.visibility = View.VISIBLE
            }
            R.id.txt_space -> {
                rl_txt_space.visibility = View.VISIBLE
            }
            R.id.txt_scale -> {
                rl_txt_scale.visibility = View.VISIBLE
            }
            R.id.txt_3d -> {
                rl_txt_3d.visibility = View.VISIBLE
            }
            // The dialog opens with the current front text, so edits start from what is displayed
            // rather than from the stored name.
            R.id.txt_edit -> {
                setTxtEdit(text1.text.toString())
            }

            R.id.img_down0 -> {
                rl_bottom_stroke.visibility = View.GONE
            }
            R.id.img_down1 -> {
                rl_bottom_outline.visibility = View.GONE
            }
            R.id.img_down2 -> {
                rl_txt_color.visibility = View.GONE
            }
            R.id.img_down8 -> {
                rl_txt_font.visibility = View.GONE
            }
            R.id.img_down3 -> {
                rl_txt_size.visibility = View.GONE
            }
            R.id.img_down4 -> {
                rl_txt_space.visibility = View.GONE
            }
            R.id.img_down5 -> {
                rl_txt_scale.visibility = View.GONE
            }
            R.id.img_down6 -> {
                rl_txt_3d.visibility = View.GONE
            }
            // The background tab can open both the colour panel and the asset list, so this close
            // button hides both.
            R.id.img_down9 -> {
                rl_txt_color.visibility = View.GONE
                rl_bg.visibility = View.GONE
            }
            // Rebuilds the canvas in the other stacking order. Only imageView2 changes position:
            // on top when unswapped, between text3 and text2 when swapped. imageView3 and
            // imageView stay at the bottom either way.
            R.id.txt_updown -> {
                if (isLayerSwapped) {
                    rl_main.removeAllViews()
                    rl_main.addView(imageView3)
                    rl_main.addView(imageView)
                    rl_main.addView(text3)
                    rl_main.addView(text2)
                    rl_main.addView(text1)
                    rl_main.addView(imageView2)
                    isLayerSwapped = false
                } else {
                    rl_main.removeAllViews()
                    rl_main.addView(imageView3)
                    rl_main.addView(imageView)
                    rl_main.addView(text3)
                    rl_main.addView(imageView2)
                    rl_main.addView(text2)
                    rl_main.addView(text1)
                    isLayerSwapped = true
                }
            }
        }
    }
    /**
     * Order matters here. The metrics come before findViewById, the extras before the style, and
     * the layers are added after the sticker load starts. Adapters, seek bars and fonts come last,
     * because they read colorList, the defaults and the stored name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        sharedPreference = sharedPreference(this)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
        // On the main thread runOnUiThread runs the block at once, so dialogf exists before any
        // save can call showLoading.
        runOnUiThread { dialog_loading(this) }
        // Non-cancelable dialog shown while the sticker outline is rebuilt. The colour list and
        // seek_outline's release show and dismiss it.
        dialogoutlinecolor = Dialog(this, R.style.UserDialog)
        dialogoutlinecolor.setContentView(R.layout.dialogue_loading_outline)
        dialogoutlinecolor.setCancelable(false)
        // This must run after screenWidth is known, because rl_main is sized from it. It must also
        // run before applyTemplateStyle, which uses the Text and ImageView layers created there.
        findViewById()
        val intent = intent
        // The !! throws when the st_image extra is missing, so the screen cannot open without a
        // sticker URL.
        uri = intent.getStringExtra("st_image")!!
        background_color = intent.getStringExtra("background_color")
        outline_color = intent.getStringExtra("outline_color")
        Log.e("outline_color", "onCreate: " + outline_color)
        stroke_color = intent.getStringExtra("stroke_color")
        fontpath = intent.getStringExtra("fontpath")
        font_family = intent.getStringExtra("font_family")
        text_color = intent.getStringExtra("txt_color")
        outline_width = intent.getDoubleExtra("outline_width", 0.1)
        isSwap = intent.getBooleanExtra("isSwap", true)
        // Takes the part after the last slash, so "a/b/logo1.png" gives "logo1.png".
        val fileName = uri.substring(uri.lastIndexOf('/') + 1)

        // No separator is added after "Logo Maker", so the result is a single file directly in
        // filesDir, such as "…/Logo Makerlogo1.png". startDownload builds the same string, so the
        // check here and the download target match.
        val file = getFilesDir().toString() + "/Logo Maker" + fileName
       val cachedFile= File(file)

        // This uses the system density, not this activity's resources. With outlineWidthDp 8 at
        // density 2.0 the radius is 8 / 2.0 + 1 = 5.0. applyTemplateStyle and the download result
        // recompute it.
        outlineRadius = (outlineWidthDp / Resources.getSystem().getDisplayMetrics().density) + 1f
        if (cachedFile.exists()) {

            // A cached sticker is decoded at once, so the template is styled synchronously. The
            // download branch styles it later in onResult.
            bitmap1 = BitmapFactory.decodeFile(cachedFile.getAbsolutePath())
            try {
                applyTemplateStyle()

                // These 30sp sizes replace whatever size applyTemplateStyle set. The download path
                // uses 30.2 instead.
                text1.textSize =  30f
                text2.textSize =  30f
                text3.textSize =  30f
                // The two colours are parsed again after applyTemplateStyle from the same extras,
                // so they keep the values it set.
                outlineColor = Color.parseColor(outline_color)
                strokeColor = Color.parseColor(stroke_color)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            } catch (e: IllegalBlockSizeException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: BadPaddingException) {
                e.printStackTrace()
            }
        } else {
            // The download runs asynchronously. The layers are added below with no sticker bitmap,
            // and bitmap1 stays unset until onResult.
            startDownload(fileName, uri, this)
        }

        // Applies the stacking described at isLayerSwapped. The swapped branch also marks an
        // effect as selected.
        isLayerSwapped=isSwap
        if (isLayerSwapped == false) {
            rl_main.addView(imageView3)
            rl_main.addView(imageView)
            rl_main.addView(text3)
            rl_main.addView(text2)
            rl_main.addView(text1)
            rl_main.addView(imageView2)
            isLayerSwapped = false
        } else {
            rl_main.addView(imageView3)
            rl_main.addView(imageView)
            rl_main.addView(text3)
            rl_main.addView(imageView2)
            rl_main.addView(text2)
            rl_main.addView(text1)
            isEffectSelected = true
        }
        Log.e("aBoolean1", "onCreate: " + isLayerSwapped)

        colorList = ArrayList<String>()
        colorList.add("#bedde5")
        colorList.add("#79c4da")
        colorList.add("#18b4d1")
        colorList.add("#6fa9d7")
        colorList.add("#243273")
        colorList.add("#f4d396")
        colorList.add("#ef831e")
        colorList.add("#a14c8f")
        colorList.add("#f3ba1e")
        colorList.add("#c39a6e")
        colorList.add("#705195")
        colorList.add("#4b317b")
        colorList.add("#178b92")
        colorList.add("#036781")
        colorList.add("#6e1953")
        colorList.add("#590f26")
        colorList.add("#981821")
        colorList.add("#e02b20")
        colorList.add("#f1bcac")
        colorList.add("#6d933d")
        colorList.add("#e55961")
        colorList.add("#ff6d41")
        // Each call builds a new adapter over colorList and attaches it to its own list. Each must
        // run after colorList is filled.
        setStrikeColorAdapter()
        setColorAdapter()
        setTextColorAdapter()
        imageView3.visibility = View.VISIBLE

        // Each call limits the recycled-view pool of its own list for view type 0 to the 22
        // colours. All three calls set the item view cache on rv_color_outline.
        recyclerviewSize(colorList.size)
        recyclerviewSize1(colorList.size)
        recyclerviewSize2(colorList.size)
        // Progress values are set before the listeners are attached, so the starting values do not
        // fire callbacks that would restroke the text.
        setSeekBar()
        setFonts()
    }

    /**
     * Outline colour list. It always restrokes text3, and it rebuilds the sticker outline because
     * the sticker's outline colour changes too.
     */
    fun setColorAdapter() {
        colorAdapter = ColorAdapter(this, colorList,object : ColorAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (position == 0) {
                    // colorTarget selects the layer onIndexRangeChanged() updates: 0 stroke, 1 outline, 2 text or
                    // background.
                    colorTarget = 1
                    ColorPickerDialogBuilder
                        .with(this@EditActivity)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor( "#f9f9f9"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(object : OnColorSelectedListener {
                            override fun onColorSelected(p0: Int) {

                            }
                        })
                            .setPositiveButton("ok", object : ColorPickerClickListener {
                            override fun onClick(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>) {
                                // After a colour-wheel pick the outline is rebuilt synchronously
                                // on the main thread. A preset tap rebuilds it on a worker
                                // instead.
                                outlineColor = selectedColor
                                text3.setStroke(outlineSize.toFloat(),outlineColor)
                               bitmap2=  makeOutlinedBitmap(bitmap1,outlineRadius,outlineColor)
                                imageView.setImageBitmap(bitmap2)
                            }
                        })
                        .setNegativeButton("cancel", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {}
                        })
                        .build()
                        .show()
                } else {
                    // A single-thread executor per tap, shut down once its one task is done. The
                    // outline is rebuilt off the main thread, and the result is posted back
                    // through the main-looper handler.
                    val executor: ExecutorService = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    // The loading dialog is shown before the work is queued. The main-thread post
                    // dismisses it when the bitmap is ready.
                    dialogoutlinecolor.show()

                    // outlineColor is set on the main thread before the task is queued, because
                    // makeOutlinedBitmap reads this field rather than its colour argument.
                    outlineColor =Color.parseColor(colorList[position])
                    text3.setStroke(outlineSize.toFloat(),outlineColor )


                    executor.execute(Runnable {


                        // Background work here
                        dialogoutlinecolor.show()
                        // bitmap1 must already be decoded. The new bitmap reaches imageView only
                        // through the post below.
                        bitmap2=  makeOutlinedBitmap(bitmap1,outlineRadius,outlineColor)
                        handler.post(Runnable {
                            // UI Thread work here
                             dialogoutlinecolor.dismiss()
                             imageView.setImageBitmap(bitmap2)
                       })
                    })
                    // shutdown lets the single queued task finish, then releases the thread.
                    executor.shutdown()

                }

        }})

        rv_color_outline.adapter = colorAdapter
    }
    /**
     * Stroke colour list. It changes only text2's stroke, so no bitmap is rebuilt.
     */
    fun setStrikeColorAdapter() {
        colorAdapter = ColorAdapter(this, colorList,object : ColorAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (position == 0) {
                    colorTarget = 0
                    ColorPickerDialogBuilder
                        .with(this@EditActivity)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor( "#f9f9f9"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(object : OnColorSelectedListener {
                            override fun onColorSelected(p0: Int) {

                            }
                        })
                        .setPositiveButton("ok", object : ColorPickerClickListener {
                            override fun onClick(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>) {
                                strokeColor = selectedColor
                                text2.setStroke(strokeSize.toFloat(),strokeColor)

                            }
                        })
                        .setNegativeButton("cancel", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {}
                        })
                        .build()
                        .show()
                } else {
                    // The stroke width stays at strokeSize; only the colour changes.
                    strokeColor =Color.parseColor( colorList[position])
                    text2.setStroke(strokeSize.toFloat(),strokeColor)
                }
            }
        })

        rv_strike_color.adapter = colorAdapter
    }

    /**
     * Text or background colour list. isBackgroundMode chooses the target. A background colour
     * clears any asset image first, so the colour is not hidden under it.
     */
    fun setTextColorAdapter() {
        colorAdapter = ColorAdapter(this, colorList,object : ColorAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (position == 0) {
                    colorTarget = 2
                    ColorPickerDialogBuilder
                        .with(this@EditActivity)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor( "#f9f9f9"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(object : OnColorSelectedListener {
                            override fun onColorSelected(p0: Int) {

                            }
                        })
                        .setPositiveButton("ok", object : ColorPickerClickListener {
                            override fun onClick(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>) {
                               // Same branching as a preset tap below, using the colour chosen on
                               // the wheel.
                               if (isBackgroundMode) {
                                    imageView3.setImageBitmap(null) // Clear any image
                                    imageView3.setBackgroundColor(selectedColor)
                                } else {
                                     text1.setTextColor(selectedColor)
                                     text2.setTextColor(selectedColor)
                                     text2.setTextColor(selectedColor)
                                 }
                                }

                        })
                        .setNegativeButton("cancel", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {}
                        })
                        .build()
                        .show()
                } else {


                       // The hex string at the tapped position is parsed on each tap.
                       if (isBackgroundMode) {
                        imageView3.setImageBitmap(null) // Clear any image
                         imageView3.setBackgroundColor(Color.parseColor(colorList[position]))
                    } else {
                        text1.setTextColor(Color.parseColor(colorList[position]))
                       text2.setTextColor(Color.parseColor(colorList[position]))
                        text2.setTextColor(Color.parseColor(colorList[position]))
                     }
                }
            }
        })
        rv_txt_color.adapter = colorAdapter
    }


    /**
     * Requests read and write access to external storage through Dexter. With onSameThread the
     * listeners are called back on the calling thread, which is the main thread for imgSave.
     */
    fun permissionCheck() {
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(setPermission())
            .withErrorListener(permission1())
            .onSameThread()
            .check()
    }
    /**
     * Attached to each Adapter1 that rvCommonAdapter builds.
     */
    inner class AdapterItemListener : Adapter1.OnItemClickListener {
        override fun onItemClick(v: View?, value: String) {

            // Receives an asset path from rvCommon, such as "bg1/x.png", and hands it to
            // DrawBitmap.loadAssetInto together with the background layer.
            DrawBitmap.loadAssetInto(this@EditActivity, value, imageView3)
        }
    }
    /**
     * Shown when Dexter reports an error during the request itself, not when a permission is
     * refused.
     */
    inner class permission1 : PermissionRequestErrorListener {
        override fun onError(error: DexterError) {
            Toast.makeText(applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show()
        }

    }
    /**
     * The save sheet opens only when every requested permission is granted. Otherwise nothing else
     * happens after the system prompt.
     */
    inner class setPermission : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // check if all permissions are granted
            if (report.areAllPermissionsGranted()) {
                // showSaveFormatDialog assigns dialog, so it must run before dialog is read below.
                showSaveFormatDialog()
                if (dialog.isShowing == false) {
                    imageView3.visibility = View.VISIBLE
                }
            }

            report.isAnyPermissionPermanentlyDenied
        }

        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,
            token: PermissionToken
        ) {
            // Continues to the system permission dialog without showing a rationale.
            token.continuePermissionRequest()
        }

    }
    /**
     * Builds a new sheet each time. It starts on JPG at quality 75 and stays open until a save
     * succeeds or the sheet is swiped away.
     */
    fun showSaveFormatDialog() {
        dialog = BottomSheetDialog(this, R.style.UserDialog)
        val bottomSheetView = View.inflate(this, R.layout.save_format_dialogue, null)
        dialog.setContentView(bottomSheetView)
        val jpg = dialog.findViewById<TextView>(R.id.jpg)!!
        val png = dialog.findViewById<TextView>(R.id.png)!!
        val transparent = dialog.findViewById<TextView>(R.id.transparent)!!
        val low = dialog.findViewById<TextView>(R.id.low)!!
        val medium = dialog.findViewById<TextView>(R.id.medium)!!
        val high = dialog.findViewById<TextView>(R.id.high)!!
        val btntext8 = dialog.findViewById<Button>(R.id.btnCancelDialog)!!
        val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                // Swiping the sheet away makes the background visible again, which undoes the
                // transparent choice.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        imageView3.visibility = View.VISIBLE
                        dialog.dismiss()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) {
                }
            }
        // The inflated view's parent is the sheet container, which BottomSheetBehavior needs.
        val bottomSheetBehavior = BottomSheetBehavior
            .from((bottomSheetView.parent) as View)
        bottomSheetBehavior?.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        // The sheet starts on JPG and medium, as highlighted.
        saveFormat = 1
        quality = 75
        jpg.setBackgroundResource(R.drawable.btn_exit_yes)
        jpg.setTextColor(Color.WHITE)
        transparent.setBackgroundResource(R.drawable.btn_exit_nn)
        png.setBackgroundResource(R.drawable.btn_exit_nn)
        low.setBackgroundResource(R.drawable.btn_exit_nn)
        medium.setBackgroundResource(R.drawable.btn_exit_yes)
        medium.setTextColor(Color.WHITE)
        high.setBackgroundResource(R.drawable.btn_exit_nn)
        // Format and quality are chosen independently. JPG and PNG make the background visible,
        // and transparent hides it. Picking transparent and then PNG leaves the background in the
        // render.
        jpg.setOnClickListener {
            saveFormat = 1
            imageView3.visibility = View.VISIBLE
            transparent.setBackgroundResource(R.drawable.btn_exit_nn)
            png.setBackgroundResource(R.drawable.btn_exit_nn)
            jpg.setBackgroundResource(R.drawable.btn_exit_yes)
            transparent.setTextColor(Color.BLACK)
            png.setTextColor(Color.BLACK)
            jpg.setTextColor(Color.WHITE)
        }
        png.setOnClickListener {
            saveFormat = 2
            imageView3.visibility = View.VISIBLE
            jpg.setBackgroundResource(R.drawable.btn_exit_nn)
            transparent.setBackgroundResource(R.drawable.btn_exit_nn)
            png.setBackgroundResource(R.drawable.btn_exit_yes)
            transparent.setTextColor(Color.BLACK)
            jpg.setTextColor(Color.BLACK)
            png.setTextColor(Color.WHITE)
        }
        transparent.setOnClickListener {
            saveFormat = 3
            imageView3.visibility = View.GONE
            jpg.setBackgroundResource(R.drawable.btn_exit_nn)
            png.setBackgroundResource(R.drawable.btn_exit_nn)
            transparent.setBackgroundResource(R.drawable.btn_exit_yes)
            png.setTextColor(Color.BLACK)
            jpg.setTextColor(Color.BLACK)
            transparent.setTextColor(Color.WHITE)
        }
        // Quality buttons only set the companion quality read by the save functions. With PNG
        // output it has no effect on the bytes written.
        low.setOnClickListener {
            quality = 50
            medium.setBackgroundResource(R.drawable.btn_exit_nn)
            high.setBackgroundResource(R.drawable.btn_exit_nn)
            low.setBackgroundResource(R.drawable.btn_exit_yes)
            medium.setTextColor(Color.BLACK)
            high.setTextColor(Color.BLACK)
            low.setTextColor(Color.WHITE)
        }
        medium.setOnClickListener {
            quality = 75
            low.setBackgroundResource(R.drawable.btn_exit_nn)
            high.setBackgroundResource(R.drawable.btn_exit_nn)
            medium.setBackgroundResource(R.drawable.btn_exit_yes)
            low.setTextColor(Color.BLACK)
            high.setTextColor(Color.BLACK)
            medium.setTextColor(Color.WHITE)
        }
        high.setOnClickListener {
            quality = 100
            low.setBackgroundResource(R.drawable.btn_exit_nn)
            medium.setBackgroundResource(R.drawable.btn_exit_nn)
            high.setBackgroundResource(R.drawable.btn_exit_yes)
            low.setTextColor(Color.BLACK)
            medium.setTextColor(Color.BLACK)
            high.setTextColor(Color.WHITE)
        }

        // The button bound to btnCancelDialog starts the save and leaves the sheet open. The sheet
        // is dismissed only in the ad callback after a save succeeds.
        btntext8.setOnClickListener {
            Log.e("saveFormat", "onClick: $saveFormat")
            // The format codes are 1 for JPEG, 2 for PNG and 3 for transparent PNG. Any other
            // value saves as PNG.
            if (saveFormat == 1) {
                SaveEditingBitmap().execute()
            } else if (saveFormat == 2) {
                SaveEditingBitmapPng().execute()
            } else if (saveFormat == 3) {
                SaveEditingBitmapTransparent().execute()
            } else
                SaveEditingBitmapPng().execute()

        }
        // The sheet is shown only after every listener is set.
        dialog.show()
    }


    /**
     * Saves the canvas as JPEG at the chosen quality; chosen when saveFormat is 1.
     */
    inner class SaveEditingBitmap : AsyncTask<Void?, Void?, String?>() {

        /**
         * Runs on the main thread before the render and blocks touches until onPostExecute.
         */
        protected override fun onPreExecute() {
            showLoading(true)
        }

        protected override fun doInBackground(vararg params: Void?): String? {
            var data: String? = null
            try {
                // The bitmap takes rl_main's current size, which after layout is screenWidth on
                // each side. A width or height of 0 makes createBitmap throw, and the catch below
                // turns that into a null result.
                val bitmap = Bitmap.createBitmap(rl_main.width, rl_main.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                rl_main.draw(canvas)
                rl_main.destroyDrawingCache()
                if (bitmap != null) {
                    savedImageUri = saveBitMap(this@EditActivity, bitmap)
                }
                // data is null if the file could not be written or anything above threw.
                data = savedImageUri?.toString()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * Runs on the main thread. On success the share screen opens only from the ad helper's
         * callback. On failure a toast shows and the sheet stays open, so the user can try again.
         */
        override fun onPostExecute(data: String?) {
            showLoading(false)
            if (data != null) {
                Utils.ClickWithAds(this@EditActivity,object :Utils.InterClick{
                    override fun ClickAds() {
                        dialog.dismiss()
                        val i = Intent(this@EditActivity, ShareImageActivity::class.java)
                        i.putExtra("uri", data)
                        startActivity(i)
                    }

                })
            } else {
                Toast.makeText(this@EditActivity, "uri is null", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Defaults give outline 8, stroke 15, spacing 0, scale 1 → 20 and rotation 0 → 90. The
     * listeners apply the inverse mappings.
     */
    fun setSeekBar() {
        seek_outline.progress = outlineWidthDp
        seek_stroke.progress = strokeSize
        seek_txt_space.progress = letterSpacing.toInt() * 100
        seek_txt_scaleX.progress = scaleX.toInt() * 20
        seek_txt_scaleY.progress = scaleY.toInt() * 20
        // A rotation of 0 maps to progress 90, so the bar's middle value is the flat position.
        seek_txt_3dX.progress = (90 - rotationX).toInt()
        seek_txt_3dY.progress = (90 - rotationY).toInt()
        seek_stroke.setOnSeekBarChangeListener(seek_strokeListener())
        seek_outline.setOnSeekBarChangeListener(seek_outlineListener())

        seek_txt_space.setOnSeekBarChangeListener(seek_txt_spaceListener())
        seek_txt_scaleX.setOnSeekBarChangeListener(seek_txt_scaleXListener())
        seek_txt_scaleY.setOnSeekBarChangeListener(seek_txt_scaleYListener())
        seek_txt_3dX.setOnSeekBarChangeListener(seek_txt_3dXListener())
        seek_txt_3dY.setOnSeekBarChangeListener(seek_txt_3dYListener())

    }

    /**
     * Needs bitmap1 decoded, the layers from findViewById, and valid colour and font extras. It
     * sets the stored name on the three layers, applies colours, size, font, spacing and strokes,
     * and rebuilds both sticker images.
     */
    @Throws(IOException::class, NoSuchPaddingException::class, IllegalBlockSizeException::class, NoSuchAlgorithmException::class, BadPaddingException::class)
    fun applyTemplateStyle() {
        imageView3.setBackgroundColor(Color.parseColor(background_color))
        // The stored name replaces any text on the layers, so each call resets the text to what
        // sharedPreference holds.
        text1.setText(sharedPreference.getString("name"));
        text2.setText(sharedPreference.getString("name"));
        text3.setText(sharedPreference.getString("name"));
        outlineColor =Color.parseColor(outline_color)
        strokeColor =Color.parseColor(stroke_color)
        val leng=sharedPreference.getString("name").length
        // Maps the name's length to a size: 4 characters gives 60 − 3 = 57, 13 gives 28, and 22 or
        // 23 give 18. A length of 0 or 30 and over leaves textSize unchanged.
        if (0<leng && leng<=6){
            textSize =60-(leng-1)
            
        } else if (leng == 7) {
            textSize =42
        } else if (leng == 8) {
            textSize =39
        } else if (leng == 9) {
            textSize =37
        } else if (leng == 10) {
            textSize =35
        } else if (leng == 11) {
            textSize =32
        } else if (leng == 12) {
            textSize =30
        } else if (leng == 13) {
            textSize =28
        } else if (leng == 14) {
            textSize =27
        } else if (leng == 15) {
            textSize =26
        } else if (leng == 16) {
            textSize =25
        } else if (leng == 17) {
            textSize =23
        } else if (leng == 18) {
            textSize =22
        } else if (leng == 19) {
            textSize =21
        } else if (leng == 20) {
            textSize =20
        } else if (leng == 21) {
            textSize =19
        } else if (leng == 22||leng==23) {
            textSize =18
        }
        else if (leng == 24) {
            textSize =17
        } else if (leng == 25 || leng == 26) {
            textSize =16
        } else if (leng == 27) {
            textSize =15
        } else if (leng == 28 || leng == 29) {
            textSize =14
        }
        // names of 1 to 12 characters end with a zero text size and no extra outline pixel;
        // longer or empty names use a fixed 40sp size. Callers set the final text size afterwards.
        val shortName = 0 < leng && leng <= 12
        if (shortName) {
            textSize = 0
        } else {
            Log.e("bitmap1", "onResult: $bitmap1")
        }
        // For outlineWidthDp 8 at a system density of 2.0, a short name gives 8 / 2.0 = 4.0 and a
        // longer one 5.0.
        outlineRadius = (outlineWidthDp/Resources.getSystem().getDisplayMetrics().density) + (if (shortName) 0f else 1f)
        // outlineColor was just set from the same extra, so the field the outline is drawn with
        // matches this argument.
        bitmap2= makeOutlinedBitmap(bitmap1,outlineRadius,Color.parseColor(outline_color))
        imageView.setImageBitmap(bitmap2)
        // imageView2 gets a canvas the size of bitmap2, with the plain sticker centred on it. Both
        // views then scale equal-sized bitmaps in the same box, so the sticker lines up inside its
        // outline.
        imageView2.setImageBitmap(DrawBitmap().centerOnCanvas(bitmap1, bitmap2.getWidth(), bitmap2.getHeight()))
        // Typeface.createFromAsset throws a RuntimeException when the asset path does not exist.
        val typeface = Typeface.createFromAsset(assets, fontpath + font_family)
        text1.typeface = typeface
        text2.typeface = typeface
        text3.typeface = typeface
        text1.setTextColor(Color.parseColor(text_color))
        text2.setTextColor(Color.parseColor(text_color))
        if (shortName) {
            text3.setTextColor(Color.parseColor(text_color))
        } else {
            text2.setTextColor(Color.parseColor(text_color))
        }
        val size = if (shortName) textSize.toFloat() else 40f
        text1.textSize =  size
        text2.textSize = size
        text3.textSize =  size
        text1.setLetterSpacing(letterSpacing)
        text2.setLetterSpacing(letterSpacing)
        text3.setLetterSpacing(letterSpacing)
        // text3's stroke is wider than text2's, 23 against 15 with the defaults, so its colour
        // shows as a ring outside the stroke.
        text2.setStroke(strokeSize.toFloat(),strokeColor)
        text3.setStroke(outlineSize.toFloat(),outlineColor)
    }
    /**
     * Hides the progress view, pads the original sticker through DrawBitmap.padBitmap, and draws
     * the outline over the padded copy. The returned bitmap therefore has different dimensions
     * from the original.
     */
    fun makeOutlinedBitmap(bitmapOriginal: Bitmap, outlineWidth: Float, outlineColor: Int): Bitmap {
       progress_circular.visibility = View.GONE
        val bitmap = DrawBitmap().padBitmap(bitmapOriginal, 30)

        // The canvas wraps the padded bitmap itself, so drawOutline gets both the bitmap and a
        // canvas over it.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // the outline is drawn with the current outline colour field
        return DrawBitmap().drawOutline(bitmap, paint, outlineWidth, RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),this.outlineColor, 0f, 0f, false, Canvas(bitmap))
    }
   /**
    * Changes only the text strokes; the sticker outline is untouched.
    */
   inner class seek_strokeListener:SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            strokeSize =progress
            // Keeps the outline exactly outlineWidthDp wider than the stroke. A stroke of 20 with
            // outline 8 gives text3 a width of 28.
            outlineSize =outlineWidthDp+progress
            text2.setStroke(strokeSize.toFloat(),strokeColor)
            text3.setStroke(outlineSize.toFloat(),outlineColor)


        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }
  /**
   * Dragging updates only text3. The sticker outline, which costs a bitmap rebuild, is redrawn
   * once, when the bar is released.
   */
  inner class  seek_outlineListener: SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            // outlineSize keeps the same sum the stroke listener maintains, strokeSize +
            // outlineWidthDp.
            outlineWidthDp =progress
            outlineSize =strokeSize+progress
            text3.setStroke(outlineSize.toFloat(),outlineColor)



            // Debug logs only; they change no state.
            Log.e("seek out px-dp", "===" + DrawBitmap.pxToDp(this@EditActivity,outlineWidthDp))
            Log.e("seek out dp-px", "===" + DrawBitmap.dpToPx(this@EditActivity,progress.toFloat()))
            Log.e("densityDpi", "===" + this@EditActivity.resources.displayMetrics.densityDpi)
            Log.e("densityDpi 2", "===" + Resources.getSystem().getDisplayMetrics().density)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        /**
         * The rebuild runs on a worker thread and the result is posted back to the main thread. A
         * progress of 0 skips the rebuild and reposts the existing bitmap2.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            dialogoutlinecolor.show()
            executor.execute (Runnable{
                dialogoutlinecolor.show()
                if (seekBar.getProgress() > 0) {
                    // Division binds first, so this is outlineWidthDp + 5 / density + density. At
                    // progress 10 on density 2.0 that gives 10 + 2.5 + 2.0 = 14.5.
                    outlineRadius =  (outlineWidthDp+5 / Resources.getSystem().getDisplayMetrics().density )+ Resources.getSystem().getDisplayMetrics().density
                    outlineSize = strokeSize + seekBar.getProgress()
                    try {
                        // Any failure in the rebuild is swallowed, and bitmap2 keeps its previous
                        // value.
                        bitmap2= makeOutlinedBitmap(bitmap1,outlineRadius,outlineColor)
                    } catch (e: Exception) {
                    }
                }
                handler.post (Runnable{
                    dialogoutlinecolor.dismiss()

                    // If setting either image throws, both sticker views fall back to the original
                    // bitmap1.
                    try {
                        imageView.setImageBitmap(bitmap2)
                        imageView2.setImageBitmap(DrawBitmap().centerOnCanvas(bitmap1, bitmap2.getWidth(), bitmap2.getHeight()))

                    } catch (e: Exception) {
                        e.printStackTrace()
                        imageView.setImageBitmap(bitmap1)
                        imageView2.setImageBitmap(bitmap1)
                    }
                })
            })
            executor.shutdown()
        }
    }
    /**
     * Changes only letter spacing, so no bitmap work is needed.
     */
    inner class seek_txt_spaceListener:SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // TextView letter spacing is in ems, so progress 50 gives 0.5 em on all three layers.
            letterSpacing = progress / 100.0f
            text1.setLetterSpacing(letterSpacing)
            text2.setLetterSpacing(letterSpacing)
            text3.setLetterSpacing(letterSpacing)
        }

        /**
         * The tint on text3 marks the text area while dragging, and releasing the bar makes it
         * transparent again. The scale and rotation listeners below do the same.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.parseColor("#75686868"))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    inner class seek_txt_scaleXListener:SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            // Progress 20 gives the normal width. For example, 30 gives 1.5 and 10 gives 0.5.
            scaleX = progress / 20.0f
            text1.setScaleX(scaleX)
            text2.setScaleX(scaleX)
            text3.setScaleX(scaleX)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.parseColor("#75686868"))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.TRANSPARENT)
        }
    }
    inner class seek_txt_scaleYListener:SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            // Same mapping as scaleX, applied to height.
            scaleY = progress / 20.0f
            text1.setScaleY(scaleY)
            text2.setScaleY(scaleY)
            text3.setScaleY(scaleY)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.parseColor("#75686868"))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.TRANSPARENT)
        }
    }


    inner class seek_txt_3dXListener: SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress 90 leaves the text flat. Progress 120 gives −30 degrees and 60 gives 30.
            rotationX = (90 - progress).toFloat()
            text1.setRotationX(rotationX)
            text2.setRotationX(rotationX)
            text3.setRotationX(rotationX)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.parseColor("#75686868"))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.TRANSPARENT)
        }
    }
    /**
     * Same mapping as the X rotation, turning the layers about their vertical axis.
     */
    inner class seek_txt_3dYListener: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            rotationY = (90 - progress).toFloat()
            text1.setRotationY(rotationY)
            text2.setRotationY(rotationY)
            text3.setRotationY(rotationY)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.parseColor("#75686868"))

        }
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            text3.setBackgroundColor(Color.TRANSPARENT)
        }
    }
     /**
      * Saves a PNG that includes the background layer; chosen when saveFormat is 2 or when no format was
      * picked.
      */
     inner class  SaveEditingBitmapPng: AsyncTask<Void?, Void?, String?>() {
        override fun onPreExecute() {
            showLoading(true)
        }
        override fun doInBackground(vararg params: Void?): String? {
            var data: String? = null
            try {
                // Same render as SaveEditingBitmap, written through saveBitMapPng instead.
                val bitmap = Bitmap.createBitmap(rl_main.width, rl_main.height, Bitmap.Config.ARGB_8888)
                var canvas = Canvas(bitmap)

                rl_main.draw(canvas)
                rl_main.destroyDrawingCache()
                if (bitmap != null) {
                    savedImageUri = saveBitMapPng(this@EditActivity, bitmap)
                }
                data = savedImageUri?.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * Same outcome handling as the JPEG task.
         */
        override fun onPostExecute(data: String?) {
            showLoading(false)
            if (data != null) {
                Utils.ClickWithAds(this@EditActivity,object :Utils.InterClick{
                    override fun ClickAds() {
                        dialog.dismiss()
                        val i = Intent(this@EditActivity, ShareImageActivity::class.java)
                        i.putExtra("uri", data)
                        startActivity(i)
                    }

                })
            } else {
                Toast.makeText(this@EditActivity, "uri is null", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Attached to the RecFont adapter in setFonts. fontName arrives as a full asset path, and the
     * font is applied to all three layers.
     */
    inner class FontSelectedListener :RecFont.RecFontInterface{
        override fun onFontSelected(view: View?, fontName: String?, position: Int) {
            // A path that is not an asset makes createFromAsset throw.
            val typeface = Typeface.createFromAsset(assets, fontName)
            text1.typeface = typeface
            text2.typeface = typeface
            text3.typeface = typeface

        }
    }
    /**
     * Chosen when saveFormat is 3. It relies on imageView3 still being GONE from the transparent option
     * when rl_main is drawn, so the render has no background.
     */
    inner class SaveEditingBitmapTransparent : AsyncTask<Void?, Void?, String?>() {
        override fun onPreExecute() {
            showLoading(true)
        }
        override fun doInBackground(vararg params: Void?): String? {
            var data: String? = null
            try {
                // The background is already hidden at this point, so only the sticker and text
                // layers are drawn into the transparent bitmap.
                val bitmap = Bitmap.createBitmap(rl_main.width, rl_main.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                rl_main.draw(canvas)
                rl_main.destroyDrawingCache()
                if (bitmap != null) {
                    savedImageUri = saveBitMapTransparent(this@EditActivity, bitmap)
                }
                data = savedImageUri?.toString()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * Same outcome handling as the other two save tasks.
         */
        override fun onPostExecute(data: String?) {
            showLoading(false)
            if (data != null) {
                Utils.ClickWithAds(this@EditActivity,object :Utils.InterClick{
                    override fun ClickAds() {
                        dialog.dismiss()
                        val i = Intent(this@EditActivity, ShareImageActivity::class.java)
                        i.putExtra("uri", data)
                        startActivity(i)
                    }

                })
            } else {
                Toast.makeText(this@EditActivity, "uri is null", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Click handler for a name dialog. It accepts under 20 trimmed characters, sets all three
     * layers, and stores the name under "name", which applyTemplateStyle reads.
     */
    inner class   SaveNameListener:View.OnClickListener{
        /**
         * Field named like the StickerEditText type; it holds the dialog's input view.
         */
        val StickerEditText: StickerEditText
        val dialog: Dialog
        constructor(stickerEditText: StickerEditText, dialog: Dialog) {
            StickerEditText = stickerEditText
            this.dialog = dialog
        }

        /**
         * The length test uses the trimmed text, so a 19-character name with surrounding spaces is
         * accepted.
         */
        override fun onClick(v: View?) {
            if ((StickerEditText.text.toString()
                    .trim { it <= ' ' }.length >= 0) && StickerEditText.text.toString()
                    .trim { it <= ' ' }.length < 20
            ) {
                // Line breaks become spaces before the name reaches the layers and the stored
                // "name".
                val name = StickerEditText.text.toString().replace("\n", " ")
                text1.text = "" + name
                text2.text = "" + name
                text3.text = "" + name
                sharedPreference.putString("name", "" + name)
                // The close check uses the untrimmed length. An empty field is stored but the
                // dialog stays open. A 19-character name plus one trailing space, 20 characters in
                // all, is stored but also keeps the dialog open.
                if (StickerEditText.text.toString().length != 0
                    && StickerEditText.text.toString().length != 20
                ) {
                    dialog.dismiss()
                }
            } else {
                // Shown when the trimmed name is 20 characters or longer.
                Toast.makeText(this@EditActivity, "Text length should be less than 15", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Lists one asset folder, so "bg1" and "a.png" become "bg1/a.png". Each call builds a new
     * Adapter1 for rvCommon.
     */
    fun rvCommonAdapter(path: String) {

        var files: Array<String>? = arrayOf()
        try {
            // If listing throws, files stays the empty array and the list is shown empty. A null
            // result leaves rvCommon's current adapter in place.
            files = this.assets.list(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (files != null) {
            val flist = ArrayList<String>()
            for (file in files) {
                flist.add("$path/$file")
            }
            val commonAdapter: Adapter1 = Adapter1(flist.toTypedArray(), this)
            rvCommon.adapter = commonAdapter
            commonAdapter.setOnItemClickListener(AdapterItemListener())
        }
    }
    /**
     * recyclerviewSize1 and recyclerviewSize2 below differ only in which list's pool they size.
     */
    fun recyclerviewSize(size: Int) {
        rv_color_outline.recycledViewPool.setMaxRecycledViews(0, size)
        rv_color_outline.setItemViewCacheSize(size)
    }
    fun recyclerviewSize1(size: Int) {
        rv_strike_color.recycledViewPool.setMaxRecycledViews(0, size)
        rv_color_outline.setItemViewCacheSize(size)
    }
    fun recyclerviewSize2(size: Int) {
        rv_txt_color.recycledViewPool.setMaxRecycledViews(0, size)
        rv_color_outline.setItemViewCacheSize(size)
    }

    /**
     * Builds the font grid from the "fonts" assets each time it is called.
     */
    fun setFonts() {

        var files: Array<String>? = arrayOf()
        try {
            files = this.assets.list("fonts")
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (files != null) {
            val flist = ArrayList<String>()
            for (file in files) {
                // Entries become "fonts/x.ttf", which FontSelectedListener passes straight to
                // createFromAsset.
                flist.add("fonts/$file")
            }
            // The adapter also receives the stored name, not the text currently on the layers.
            val fontsAdapter: RecFont = RecFont(flist.toTypedArray(), this, sharedPreference.getString("name"))
            rv_txt_font.adapter = fontsAdapter
            fontsAdapter.setRecFontInterface(FontSelectedListener())
        }
    }

    /**
     * Each press closes one level, deepest first: the text tool panels, then the background list,
     * then the bottom tab panels, and only then the activity. With the colour panel open over the
     * text tab, the third press finishes.
     */
    override fun onBackPressed() {
        imageView3.visibility = View.VISIBLE
        if (rl_txt_color.visibility == View.VISIBLE || rl_txt_font.visibility == View.VISIBLE
            || rl_txt_size.visibility == View.VISIBLE || rl_txt_space.visibility == View.VISIBLE
            || rl_txt_scale.visibility == View.VISIBLE || rl_txt_3d.visibility == View.VISIBLE
        ) {
            rl_txt_color.visibility = View.GONE
            rl_txt_font.visibility = View.GONE
            rl_txt_size.visibility = View.GONE
            rl_txt_space.visibility = View.GONE
            rl_txt_scale.visibility = View.GONE
            rl_txt_3d.visibility = View.GONE
        } else if (rl_bg.visibility == View.VISIBLE) {
            rl_bg.visibility = View.GONE
        } else if (ll_bottom_text.visibility == View.VISIBLE || ll_bottom_bg.visibility == View.VISIBLE
            || rl_bottom_stroke.visibility == View.VISIBLE || rl_bottom_outline.visibility == View.VISIBLE
        ) {
            ll_bottom_text.visibility = View.GONE
            ll_bottom_bg.visibility = View.GONE
            rl_bottom_stroke.visibility = View.GONE
            rl_bottom_outline.visibility = View.GONE
        } else {
            // Finishing does not remove the layers; onDestroy detaches them.
            finish()
            imageView3.visibility = View.VISIBLE
        }
    }


    /**
     * Applies a colour to the layer picked by colorTarget, using the same rules as the three
     * colour lists. The alpha argument is not used.
     */
    override fun onIndexRangeChanged(alpha: Int, color: Int) {
        if (colorTarget == 0) {
            strokeColor = color
            text2.setStroke(strokeSize.toFloat(),color)
        } else if (colorTarget == 1) {
            // The text and sticker outlines both take the new colour.
            outlineColor = color
            text3.setStroke(outlineSize.toFloat(),color)
            // The radius here is outlineWidthDp − 3, so 8 gives 5.0, independent of screen
            // density. The rebuild runs on the calling thread.
            bitmap2=  makeOutlinedBitmap(bitmap1,(outlineWidthDp-3).toFloat(),outlineColor)
            imageView.setImageBitmap(bitmap2)
        } else if (colorTarget == 2) {
           // Same background-or-text choice as the text-colour list.
           if (isBackgroundMode){
                imageView3.setImageBitmap(null)
                 imageView3.setBackgroundColor(color)
            }else{
                text1.setTextColor(color)
                text2.setTextColor(color)
                text2.setTextColor(color)
            }
            }

    }

    /**
     * Removes every layer from the canvas. text1 to text3 stay referenced by the companion until
     * the next findViewById replaces them.
     */
    override fun onDestroy() {
        super.onDestroy()
        rl_main?.removeAllViews()
    }
    //reset
    fun reset() {
        // Asks for confirmation. Yes relaunches this screen with its original intent, so every
        // edit is dropped and the template is reloaded, this time from the cached file if the
        // download succeeded.
        val dialog = Dialog(this, R.style.UserDialog)
        dialog.setContentView(R.layout.reset_dialogue)
        val btntext1 = dialog
            .findViewById<Button>(R.id.btn_yes)
        val btntext2 = dialog
            .findViewById<Button>(R.id.btn_no)
        // finish and startActivity each get overridePendingTransition(0, 0), and the intent gets
        // FLAG_ACTIVITY_NO_ANIMATION, so the restart shows no transition.
        btntext1.setOnClickListener {
            val intent = getIntent()
            overridePendingTransition(0, 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
            dialog.dismiss()
        }
        // No only closes the dialog; the current edits stay.
        btntext2.setOnClickListener(View.OnClickListener {
            dialog.dismiss() })

        dialog.show()
    }

    override fun onIndexSelected(i: Int) {

    }

    override fun onResume() {
        super.onResume()

        // Runs only until a loader has started once. After that later resumes skip the ad block.
        if (loadnative==false) {
            // Ads load only when online and Utils.ads_status is "on"; otherwise the ad area is
            // hidden.
            if (Utils.isOnline(this) && Utils.ads_status.equals("on")) {
                this.findViewById<View>(R.id.mediaadds)!!.visibility = View.VISIBLE
                // An empty banner id string in Utils selects the native ad in adContainer. Any
                // other value selects the banner in contentccc. Each branch shows its own
                // container and hides the other one.
                if (Utils.FB_Banner.equals("")) {
                    this.findViewById<View>(R.id.adContainer)!!.visibility = View.VISIBLE
                    this.findViewById<View>(R.id.contentccc)!!.visibility = View.GONE
                    loadnative=true
                    Utils.LOadBigNative(
                        this, this.findViewById<FrameLayout>(R.id.adContainer), "small",
                        findViewById<RelativeLayout>(R.id.relative_banner), this.findViewById(R.id.mediaadds)
                    )
                } else {
                    this.findViewById<View>(R.id.adContainer)!!.visibility = View.GONE
                    this.findViewById<View>(R.id.contentccc)!!.visibility = View.VISIBLE
                    loadnative=true
                    Utils.LoadAppLovinBanner(
                        this,
                        this.findViewById<ViewGroup>(R.id.contentccc),
                        findViewById<RelativeLayout>(R.id.relative_banner),
                        this.findViewById(R.id.mediaadds)
                    )
                }
            } else {
                this.findViewById<View>(R.id.mediaadds)!!.visibility = View.GONE
            }
        }

    }

    /**
     * Created in onCreate before any outline rebuild can show it.
     */
    lateinit var dialogoutlinecolor: Dialog
    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the activity window ignore touches, and the loading
     * dialog shows. Both are undone on false. The call does nothing to the dialog if
     * dialog_loading has not run.
     */
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE

            )
            dialogf?.show()
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            dialogf?.dismiss()

        }
    }

    //loading dialogue



        var dialogf: Dialog? = null
        /**
         * Builds the non-cancelable loading dialog used by showLoading, with a transparent window
         * background.
         */
        fun dialog_loading(act: Activity) {
            dialogf = Dialog(this)
            val factory = LayoutInflater.from(this)
            val loadingView: View = factory.inflate(R.layout.dialogue_loading, null)
            dialogf!!.setContentView(loadingView)
            dialogf!!.setCancelable(false)
            if (dialogf != null) {
                if (dialogf!!.isShowing) {
                    dialogf!!.dismiss()
                }

        }
        // The window background is made transparent, so only the inflated loading view is visible.
        val window = dialogf!!.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Downloads the sticker straight to the cache path that onCreate checks, then decodes and
     * styles it in onResult. Exceptions thrown while setting up the download are swallowed.
     */
    private fun startDownload(name: String, url: String, ctx: Context) {
        try {
            // The spinner shown here is hidden by the first makeOutlinedBitmap call, which sets
            // the same view to GONE.
            progressBar.visibility = View.VISIBLE
            // Same path string as in onCreate, so the next launch finds this file and skips the
            // download.
            val file = ctx.getFilesDir().toString() + "/Logo Maker" + name
            val taregt = File(file, "")
            DownloadImpl.getInstance(ctx)
                .with(file)
                .target(taregt)
                .setUniquePath(false)
                .setForceDownload(true)
                .url(Uri.parse(url).toString())
                .enqueue(object : DownloadListenerAdapter() {
                    override fun onStart(
                        url: String?,
                        userAgent: String,
                        contentDisposition: String,
                        mimetype: String,
                        contentLength: Long,
                        extra: Extra?
                    ) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)
                    }

                    // The spinner is kept visible on every progress step.
                    override fun onProgress(url: String, downloaded: Long, length: Long, usedTime: Long) {
                        super.onProgress(url, downloaded, length, usedTime)
                        Log.i("TAG", " progress:$downloaded url:$url")
                        progressBar.visibility = View.VISIBLE
                    }


                    // A successful result decodes the sticker, draws its outline, sets the
                    // strokes, and runs applyTemplateStyle. Each later step reads bitmap1, so the
                    // decode must come first.
                    override fun onResult(throwable: Throwable?, path: Uri, url: String, extra: Extra?): Boolean {
                        Log.i("TAG", " path:$path url:$url length:" + File(path.getPath()).length())
                        // A failed download leaves no sticker to draw: no partial file is kept as
                        // the cache, and the editor closes so the template can be tapped again.
                        if (throwable != null) {
                            taregt.delete()
                            Toast.makeText(ctx, "Download failed, please try again", Toast.LENGTH_SHORT).show()
                            finish()
                            return super.onResult(throwable, path, url, extra)
                        }
                        // bitmap1 is set only here on the download path. Any outline rebuild
                        // started before this point has no source bitmap.
                        bitmap1 = BitmapFactory.decodeFile(taregt.absolutePath)
                        Log.e("bitmap1", "onResult: $bitmap1")
                        imageView.setImageBitmap(bitmap1)
                        outlineRadius = (outlineWidthDp/Resources.getSystem().getDisplayMetrics().density)+1f
                        // The colour drawn is whatever the outlineColor field holds at this
                        // moment, Color.YELLOW at start. applyTemplateStyle below assigns the colour
                        // from the extras and redraws.
                        bitmap2 = makeOutlinedBitmap(bitmap1,outlineRadius,Color.parseColor(outline_color))
                        imageView.setImageBitmap(bitmap2)
                        // With the defaults this gives 15 + 8 = 23. It is computed again below
                        // with the same result.
                        outlineSize =strokeSize+outlineWidthDp
                        text3.setStroke(outlineSize.toFloat(),outlineColor)
                        outlineSize =outlineWidthDp+strokeSize
                        text2.setStroke(strokeSize.toFloat(),strokeColor)
                        text3.setStroke(outlineSize.toFloat(),outlineColor)
                        try {
                            // applyTemplateStyle sets the name, font and colours. The 30.2 sizes
                            // then replace the size it chose.
                            applyTemplateStyle()
                            text1.textSize = 30.2f
                            text2.textSize = 30.2f
                            text3.textSize = 30.2f
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: NoSuchPaddingException) {
                            e.printStackTrace()
                        } catch (e: IllegalBlockSizeException) {
                            e.printStackTrace()
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        } catch (e: BadPaddingException) {
                            e.printStackTrace()
                        }
                        // Asks the media scanner to index the downloaded file and logs when the
                        // scan finishes.
                        MediaScannerConnection.scanFile(
                            ctx, arrayOf<String>(file), null
                        ) { path, uri -> Log.i("TAG", "Finished scanning " + path) }
                        return super.onResult(throwable, path, url, extra)
                    }
                })
        } catch (e: Exception) {
        }
    }

}
