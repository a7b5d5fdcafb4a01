/*
 * A chat screen between the worker and one vendor, drawn as hand-built message bubbles inside a
 * scroll view. The `messages` list mirrors what is on screen. History loading replaces its
 * contents and redraws every bubble, while a successful send appends one entry and one bubble.
 * Network calls run on the IO dispatcher inside `lifecycleScope`, and the views and toasts are
 * updated after control returns to the main thread. An attached image goes through three steps in
 * order: it is picked through `onActivityResult`, uploaded to get a URL, and then sent as an
 * ordinary message that carries that URL.
 */
package com.ixnenia.worker.ui.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixnenia.worker.R
import com.ixnenia.worker.ui.dashboard.DashboardJobClickListener
import com.ixnenia.worker.data.models.VendorChatMessage
import com.ixnenia.worker.data.models.VendorChatMessageRequest
import com.ixnenia.worker.data.models.VendorChatThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class VendorChatActivity : AppCompatActivity() {

    /**
     * Starts at the intent extra and may be filled in later by `loadMessages` from the server's
     * thread when it is still 0.
     */
    var chatId = 0
    private var vendorId = 0
    private var shopName: String? = null
    var token = ""

    /**
     * Kept in the same order as the bubbles in `msgContainer`, so `renderMessages` can rebuild the
     * screen from it.
     */
    private val messages = ArrayList<VendorChatMessage>()

    private lateinit var msgContainer: android.widget.LinearLayout
    lateinit var etMessage: EditText
    lateinit var scroll: android.widget.ScrollView
    private lateinit var progressUpload: android.widget.ProgressBar

    companion object {
        @JvmField val QUICK_REPLIES = emptyList<String>()

        /**
         * These patterns are tried in order when a timestamp is shown, and the first one that
         * parses wins. Each is parsed in UTC, so the forms without a trailing `'Z'` are also read
         * as UTC.
         */
        private val DATE_FORMATS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_chat)

        chatId = intent.getIntExtra("chatId", 0)
        vendorId = intent.getIntExtra("vendorId", 0)
        // A missing extra falls back to "Vendor", but an empty extra stays empty and reaches the
        // avatar step below.
        val title = intent.getStringExtra("shopName") ?: "Vendor"

        // Toolbar
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarChat)
        setSupportActionBar(toolbar)
        findViewById<TextView>(R.id.tvChatVendorName).text = title
        // The avatar shows the first character of the trimmed title in upper case. For example, "
        // acme" gives "A", and a blank title gives an empty string that the `ifBlank` on the next
        // line turns into "?".
        val initial = title.trim().take(1).uppercase()
        findViewById<TextView>(R.id.tvChatAvatar).text = initial.ifBlank { "?" }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        msgContainer = findViewById(R.id.msgContainer)
        etMessage = findViewById(R.id.messageInput)
        scroll = findViewById(R.id.scrollView)
        progressUpload = findViewById(R.id.progressUpload)

        // Load existing message history
        lifecycleScope.launch { VendorChatInitCoroutine(this@VendorChatActivity)() }

        // Send text message
        findViewById<ImageButton>(R.id.btnSend).setOnClickListener {
            val text = etMessage.text.toString().trim()
            // The input is cleared before the request starts. Only non-blank trimmed text is sent.
            if (text.isBlank()) return@setOnClickListener
            etMessage.setText("")
            lifecycleScope.launch { sendMessage(messageText = text, imageUrl = null) }
        }

        // Attach image
        findViewById<ImageButton>(R.id.btnAttach).setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
            // The request code 101 must match the check in `onActivityResult`, or the picked image
            // will be ignored.
            startActivityForResult(pick, 101)
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    // ────────────────────────────────────────────────────────────────
    // Load message history from the thread endpoint
    // ────────────────────────────────────────────────────────────────
    suspend fun loadMessages() {
        try {
            // Prefer the vendorId; fall back to the chatId
            val targetId = if (vendorId > 0) vendorId else chatId
            val response = withContext(Dispatchers.IO) {
                VendorChatThreadCoroutine(this@VendorChatActivity, targetId)()
            }
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                // A successful response with no thread data returns quietly, without a toast and
                // without touching the current list.
                val thread = body.data as VendorChatThread? ?: return
                // Remember the chatId returned by the server
                if (chatId == 0) chatId = thread.chatId
                messages.clear()
                // A null message list leaves `messages` empty, so the redraw shows an empty chat.
                thread.messages?.let { messages.addAll(it) }
                renderMessages()
            } else {
                Toast.makeText(this@VendorChatActivity, body?.message ?: "Failed to load messages", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this@VendorChatActivity, "Could not load messages", Toast.LENGTH_SHORT).show()
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Upload a picked image and send it as a message
    // ────────────────────────────────────────────────────────────────
    suspend fun uploadImage(uri: Uri) {
        // Every exit path hides the bar again. The early return does it inline, and all other
        // paths reach the last line, including those that go through the catch.
        progressUpload.visibility = View.VISIBLE
        try {
            val stream = contentResolver.openInputStream(uri)
            if (stream == null) { Toast.makeText(this@VendorChatActivity, "Could not open image", Toast.LENGTH_SHORT).show(); progressUpload.visibility = View.GONE; return }
            // The content is copied into the cache directory so it can be sent as a file body. The
            // name carries the current millisecond to keep uploads apart, and it always ends in
            // `.jpg` whatever the picked type is.
            val tempFile = File(cacheDir, "chat_upload_${System.currentTimeMillis()}.jpg")
            stream.use { input -> tempFile.outputStream().use { output -> input.copyTo(output) } }

            val reqBody = tempFile.asRequestBody("image/*".toMediaType())
            val multipart = MultipartBody.Part.createFormData("image", tempFile.name, reqBody)

            val response = try {
                withContext(Dispatchers.IO) {
                    VendorChatUploadCoroutine(this@VendorChatActivity, multipart)()
                }
            } finally {
                // The temporary copy is deleted whether the request returns or throws.
                tempFile.delete()
            }

            val body = response.body()
            @Suppress("UNCHECKED_CAST")
            val url = (body?.data as Map<String, String>?)?.get("imageUrl")
            if (response.isSuccessful && body?.success == true && url != null) {
                sendMessage(messageText = null, imageUrl = url)
            } else {
                Toast.makeText(this@VendorChatActivity, body?.message ?: "Image upload failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this@VendorChatActivity, "Upload failed", Toast.LENGTH_SHORT).show()
        }
        progressUpload.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101: image picked from the attach button
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                lifecycleScope.launch { uploadImage(uri) }
            }
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Send a message to the server, then render locally
    // ────────────────────────────────────────────────────────────────
    suspend fun sendMessage(messageText: String?, imageUrl: String?) {
        try {
            val req = VendorChatMessageRequest(messageText = messageText, imageUrl = imageUrl)
            val response = withContext(Dispatchers.IO) {
                VendorChatSendMessageCoroutine(this@VendorChatActivity, req)()
            }
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                // The local time is stamped in UTC with milliseconds and a literal 'Z'. This
                // matches the second entry of `DATE_FORMATS`, so the bubble shows the same kind of
                // time as messages from the server.
                val fmt = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US).apply {
                    timeZone = java.util.TimeZone.getTimeZone("UTC")
                }
                val nowIso = fmt.format(java.util.Date())
                // The message is added to the screen only after the server reports success. It is
                // marked "Worker", so it is drawn right-aligned like the user's own messages.
                val localMsg = VendorChatMessage(senderType = "Worker", messageText = messageText, imageUrl = imageUrl, sentAt = nowIso)
                messages.add(localMsg)
                addMessageView(localMsg)
                // Scrolling is posted so it runs after layout has measured the new bubble. Run at
                // once, it would stop short of the last message.
                scroll.post { scroll.fullScroll(android.widget.ScrollView.FOCUS_DOWN) }
            } else {
                Toast.makeText(this@VendorChatActivity, body?.message ?: "Send failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this@VendorChatActivity, "Send failed", Toast.LENGTH_SHORT).show()
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Rendering
    // ────────────────────────────────────────────────────────────────

    private fun renderMessages() {
        msgContainer.removeAllViews()
        for (msg in messages) addMessageView(msg)
        scroll.post { scroll.fullScroll(android.widget.ScrollView.FOCUS_DOWN) }
    }

    private fun addMessageView(msg: VendorChatMessage) {
        val isWorker = msg.senderType == "Worker"
        // Sizes below are given in dp and converted with this density. For example, at density 2.0
        // the 10dp bubble padding becomes 20px and the image becomes 360px square.
        val dp = resources.displayMetrics.density

        // Outer row with alignment
        val row = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = if (isWorker) android.view.Gravity.END else android.view.Gravity.START
            setPadding(0, (4 * dp).toInt(), 0, (4 * dp).toInt())
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Bubble
        val bubble = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding((10 * dp).toInt(), (8 * dp).toInt(), (10 * dp).toInt(), (8 * dp).toInt())
            val bg = android.graphics.drawable.GradientDrawable()
            bg.cornerRadius = 16 * dp
            // `parseColor` throws on a malformed string, and gray is used in that case. The same
            // guard is repeated for the text and timestamp colors.
            val bgColor = try { if (isWorker) android.graphics.Color.parseColor("#E85D04") else android.graphics.Color.parseColor("#F3F4F6") } catch (_: Exception) { android.graphics.Color.GRAY }
            bg.setColor(bgColor)
            background = bg
        }

        // Text
        if (!msg.messageText.isNullOrBlank()) {
            val tv = TextView(this).apply {
                text = msg.messageText
                textSize = 14f
                setTextColor(if (isWorker) android.graphics.Color.WHITE else try { android.graphics.Color.parseColor("#111827") } catch (_: Exception) { android.graphics.Color.GRAY })
            }
            bubble.addView(tv)
        }

        // Image
        if (!msg.imageUrl.isNullOrBlank()) {
            val iv = ImageView(this).apply {
                val sz = (180 * dp).toInt()
                layoutParams = android.widget.LinearLayout.LayoutParams(sz, sz).apply {
                    // The gap above the image is added only when a text line is drawn above it in
                    // the same bubble.
                    topMargin = if (!msg.messageText.isNullOrBlank()) (6 * dp).toInt() else 0
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The image is clipped to the outline supplied by `RoundedOutlineProvider` with a
                // 10dp radius.
                clipToOutline = true
                outlineProvider = RoundedOutlineProvider(10 * dp)
                setOnClickListener(DashboardJobClickListener(6, this@VendorChatActivity, msg))
                Glide.with(this@VendorChatActivity).load(msg.imageUrl).centerCrop().into(this)
            }
            bubble.addView(iv)
        }

        // Timestamp
        val tvTime = TextView(this).apply {
            text = msg.sentAt?.takeIf { it.isNotBlank() }?.let { raw ->
                var d: java.util.Date? = null
                // SimpleDateFormat reads every fraction digit as milliseconds, so digits past the
                // third (micro- or nanoseconds) are dropped first.
                val toMillis = raw.replace(Regex("(\\.\\d{3})\\d+"), "$1")
                for (fmt in DATE_FORMATS) {
                    try {
                        val f = java.text.SimpleDateFormat(fmt, java.util.Locale.US).apply {
                            timeZone = java.util.TimeZone.getTimeZone("UTC")
                        }
                        // A failed parse throws and is swallowed, so the loop moves on to the next
                        // pattern. `d` stays null only if every pattern fails.
                        d = f.parse(toMillis)
                        if (d != null) break
                    } catch (_: Exception) { }
                }
                d?.let {
                    java.text.SimpleDateFormat("dd MMM, hh:mm a", java.util.Locale.getDefault()).apply {
                        timeZone = java.util.TimeZone.getDefault()
                    }.format(it)
                } ?: raw.take(16)
            } ?: ""
            textSize = 10f
            setTextColor(try { if (isWorker) android.graphics.Color.parseColor("#FFDDB8") else android.graphics.Color.parseColor("#9CA3AF") } catch (_: Exception) { android.graphics.Color.GRAY })
            gravity = android.view.Gravity.END
            setPadding(0, (2 * dp).toInt(), 0, 0)
        }
        bubble.addView(tvTime)

        row.addView(bubble)
        msgContainer.addView(row)
    }
}
