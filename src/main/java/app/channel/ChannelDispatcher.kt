/*
 * Acts as one multi-purpose callback object: each instance pairs a payload with a kind number, and
 * every interface method casts the payload to the type that method needs. dispatch and onMessage
 * switch on kind to choose the listener call or channel handler. The other methods ignore kind and
 * rely on the instance having been built with the matching payload type; a wrong pairing fails
 * with a ClassCastException at the cast. The handlers cover web view channel replies and instance
 * registration, upload of stored payment events, an observer that reacts to payment results by
 * launching an app or loading a page, codec scoring, committing IME content, and a method-channel
 * call that starts an external activity.
 */
package app.channel

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.webkit.WebStorage
import androidx.lifecycle.Observer
import com.cashfree.pg.core.api.network.request.INetworkDetails
import com.kings69.game.MainActivity
import com.phonepe.intent.sdk.ui.B2BPGActivity
import org.json.JSONObject
import java.io.IOException
import java.io.Serializable
import java.net.URL
import java.util.Locale
import app.tasks.SslErrorType
import app.tasks.ChannelReply
import app.tasks.WebViewApi
import app.tasks.WebViewInstance
import app.tasks.WebViewChannelHolder
import app.tasks.WebViewRequestHolder
import app.tasks.WebStorageCallback
import app.tasks.WebStorageHost
import app.tasks.WebStorageRequest
import app.sdk.PhonePeSdk
import app.sdk.MerchantInfo
import app.eventstore.DbEvent
import app.eventstore.PaymentEvent
import app.player.ResultVisitor
import app.player.ResponseHandler
import app.player.DownloadRequest
import app.player.ActionRequest
import app.player.LoadListener
import app.media.CallbackScope
import app.media.ParsableBytes
import app.extractor.ActivityCallback
import app.captions.ViewListener
import app.captions.ViewInvoker
import app.activity.ActivityEvent
import app.activity.ActivityListener
import app.upload.EventUploadTask
import app.engine.LogConfig
import app.engine.MethodResultAdapter
import app.messaging.MessageHandler
import app.messaging.MessageReply
import app.messaging.MethodCallInfo
import app.messaging.MethodChannelCallback
import app.messaging.MethodResultSink
import app.codec.CodecInfo
import app.codec.FilterRequest
import app.codec.UrlValidator
import app.decoder.DataWrapper
import app.decoder.TransferState
import app.decoder.RequestDataHolder
import app.stats.ObjectFactory
import app.stats.ResponseBuilder
import app.result.ResultAdapter
import app.holder.ViewArrayHolder
import app.state.ContentState
import app.content.ContentCommitter
import app.content.ContentInfoBuilder
import app.content.ContentInfoImpl
import app.content.ContentInfo
import app.net.ConnectionSettings
import app.text.StringUtils
import app.logging.AppLogger
import app.pigeon.PigeonBus
import app.pigeonutil.PigeonUtils
import app.compat.ContentInfoBuilderApi31
import app.widget.InputView
import app.analytics.AnalyticsClient
import app.data.JsonParser
import app.data.AnalyticsEvent
import app.session.SessionTask
import app.session.SessionSource
import events.EventRecord
import app.request.SessionRequest
import app.b2b.B2BStatus
import app.b2b.B2BSuccess
import app.b2b.B2BResult
import app.b2b.B2BViewModel
import app.params.LogParam
import app.maps.ParamMapper
import app.job.SessionJob
import app.cues.StreamHandler
import logging.AppLogger as EventLogger

/**
 * payload is the only state and is never reassigned after construction. kind is read only by
 * dispatch and onMessage, so instances used for the other callbacks can carry any kind.
 */
class ChannelDispatcher(
    val payload: Any?,
    val kind: Int,
) : MessageHandler, MessageReply, CallbackListener,
    com.cashfree.pg.base.d_2, CallbackScope, MethodChannelCallback, ActivityCallback, ActivityListener,
    Observer<Any?>, FilterRequest, com.cashfree.pg.network.d_2 {

    // Always dispatches as kind 18 with [state] as payload.
    constructor(
        factory: ObjectFactory,
        settings: ConnectionSettings,
        state: ContentState,
        error: IOException,
        flag: Boolean,
    ) : this(state, 18)

    /**
     * The factory argument is dropped; only payload and kind are kept.
     */
    constructor(factory: ObjectFactory, payload: Any?, kind: Int) : this(payload, kind)

    /**
     * Handles the reply to removing a strong reference for the web view instance held in payload.
     * A list of two or more elements is read as an error of code, message and details; it is
     * forwarded to PigeonBus.failure and logged with the identifier. A list of zero or one element
     * counts as success and nothing happens. Any non-list reply, including null, is reported as a
     * channel-error naming the removeStrongReference channel.
     */
    override fun reply(result: Any?) {
        val identifier = (payload as WebViewInstance).identifier
        if (result is List<*>) {
            val list = result
            if (list.size > 1) {
                val code = list[0] as String
                val message = list[1] as String
                val details = list[2] as String?
                PigeonBus.failure(ChannelReply(code, message, details))
                Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
            }
        } else {
            val error = ChannelReply(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                ""
            )
            PigeonBus.failure(error)
            Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
        }
    }

    override fun matches(view: View?): Boolean {
        // payload must be an array of classes. The view matches when it is an instance of any of
        // them, so an empty array or a null view gives false.
        val classes = payload as Array<Class<*>>
        for (clazz in classes) {
            if (clazz.isInstance(view)) return true
        }
        return false
    }

    override fun dispatch(listener: Any?) {
        // kind selects both the listener type and the payload type. Kinds 9 to 14 call a
        // ResultVisitor, while 16, 17 and every other value update a ResponseBuilder. Any unlisted
        // kind, including 15 and the 18 used by the five-argument constructor, sets state from a
        // ContentState payload.
        when (kind) {
            9 -> (listener as ResultVisitor).onAction(payload as ActionRequest)
            10 -> (listener as ResultVisitor).onResponse(payload as ResponseHandler)
            11 -> (listener as ResultVisitor).onStream(payload as StreamHandler)
            // Kind 12 reaches through the wrapper's source to its action request instead of
            // passing the wrapper itself.
            12 -> (listener as ResultVisitor).onAction((payload as DataWrapper).source.actionRequest)
            13 -> (listener as ResultVisitor).onDownload(payload as DownloadRequest)
            14 -> (listener as ResultVisitor).onItems(payload as List<*>)
            16 -> {
                val rb = listener as ResponseBuilder
                val ts = payload as TransferState
                // Kind 16 accumulates rather than replaces: a builder holding 3 dropped that
                // receives a TransferState with 2 dropped ends at 5, and the skipped count adds up
                // the same way.
                rb.totalDropped += ts.droppedCount
                rb.totalSkipped += ts.skippedCount
            }
            17 -> (listener as ResponseBuilder).requestData = payload as RequestDataHolder
            else -> (listener as ResponseBuilder).state = (payload as ContentState).value
        }
    }

    /**
     * Uploads stored payment events one at a time, and an empty list uploads nothing. Each
     * PaymentEvent becomes a SessionRequest, and each of its DbEvents becomes an EventRecord. The
     * records and the logged exceptions are attached to the request, which is wrapped in a
     * SessionJob and handed to an EventUploadTask's uploader.
     */
    override fun c(serializable: Serializable?) {
        val results = serializable as List<*>
        val holder = payload as SessionSource
        if (results.size > 0) {
            for (paymentEvent in results as List<PaymentEvent>) {
                // Every event gets its own SessionTask, which later goes to the upload task along
                // with the holder's executor and callback.
                val task = SessionTask(holder, 0, paymentEvent)
                val paymentSessionId = paymentEvent.token
                val errorCode = paymentEvent.environment
                val errorDescription = paymentEvent.sdkVersion
                val source = paymentEvent.source
                val orderId = paymentEvent.requestId
                val cfPaymentId = paymentEvent.releaseVersion
                val causeOfFailure = paymentEvent.contexts
                val timestamp = paymentEvent.timestamp
                // Positional order matters here: source, token, requestId, releaseVersion,
                // environment, sdkVersion, contexts, timestamp. The local names do not match the
                // fields they are read from.
                val request =
                    SessionRequest(source, paymentSessionId, orderId, cfPaymentId, errorCode, errorDescription, causeOfFailure, timestamp)
                val dbRecords = ArrayList<EventRecord>()
                // An event whose DbEvent list is empty still uploads, with an empty record list.
                for (dbEvent in paymentEvent.dbEvents as ArrayList<DbEvent>) {
                    val eventName = dbEvent.name
                    val ctx = holder.context
                    val record = EventRecord(eventName, null, paymentSessionId, ctx)
                    // Each record takes its token, timestamp, network type and memory figure from
                    // its own DbEvent. The session token and holder context go in through the
                    // constructor.
                    record.token = dbEvent.token
                    record.timestamp = dbEvent.timestamp
                    record.networkType = dbEvent.networkType
                    record.memoryAvailable = dbEvent.memoryAvailable
                    val dataJson = dbEvent.extraParameters
                    val attributes = HashMap<String, String>()
                    // extraParameters is parsed as a JSON object, and each key's value is stored
                    // as text; getString turns numbers and booleans into strings. If parsing
                    // throws, the message is logged under CFEvent. In that case the record keeps
                    // only the keys read before the failure, possibly none.
                    try {
                        val json = JSONObject(dataJson)
                        val it = json.keys()
                        while (it.hasNext()) {
                            val key = it.next()
                            attributes[key] = json.getString(key)
                        }
                    } catch (e: Exception) {
                        EventLogger.getInstance().log("CFEvent", e.message)
                    }
                    record.extraParams = attributes
                    dbRecords.add(record)
                }
                request.events = dbRecords
                request.extras = paymentEvent.cfLoggedExceptions
                val session = SessionJob(request)
                val executor = holder.repository.executor
                val callback = holder.callback
                val upload = EventUploadTask(session, executor, callback, task)
                val attrs = HashMap<String, String>()
                // payment_session_id is the only upload attribute. The listener passed along is
                // the upload task's own callback.
                attrs["payment_session_id"] = paymentEvent.token
                val listener = upload.callback
                upload.uploader.upload(upload.job, attrs, upload, listener)
            }
        }
    }

    override fun consume(presentationTime: Long, data: ParsableBytes) {
        // Hands the timestamp, the sample bytes and the holder's output array to
        // ViewInvoker.consume unchanged.
        ViewInvoker.consume(presentationTime, data, (payload as ViewArrayHolder).outputs as Array<ViewListener>)
    }

    /**
     * Observes B2BResult values. A B2BSuccess is tried in priority order: intent URL, then GET
     * redirect URL, then a UPI_COLLECT instrument, and finally a fallback that calls o with the
     * parse error code. A B2BStatus is turned into a result Intent and passed to n with a result
     * code.
     */
    override fun onChanged(value: Any?) {
        val result = value as B2BResult
        val activity = payload as B2BPGActivity
        when (result) {
            is B2BSuccess -> {
                val data = result.response
                val repoError = data.error
                val errorMessage = repoError?.message
                // Only a null or blank repository error message continues. Any other message is
                // passed to o with ERROR_B2B_API_RETURNED_ERROR.
                if (errorMessage == null || StringUtils.isBlank(errorMessage)) {
                    val body = data.body
                    // The body must hold success as Boolean true; a missing body or a success that
                    // is absent, null or false stops here with the parse error.
                    if (body == null || body.get("success") as Boolean? != true) {
                        activity.o("ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE", null)
                        return
                    }
                    // Each value walks data to instrumentResponse, and for url and method on
                    // through redirectInfo. The path is re-read from body separately for each of
                    // the four values.
                    val intentUrl = JsonParser.getOrNull(
                        JsonParser.getOrNull(body.get("data") as JSONObject?, "instrumentResponse") as JSONObject?,
                        "intentUrl"
                    ) as String?
                    val redirectUrl = JsonParser.getOrNull(
                        JsonParser.getOrNull(
                            JsonParser.getOrNull(body.get("data") as JSONObject?, "instrumentResponse") as JSONObject?,
                            "redirectInfo"
                        ) as JSONObject?,
                        "url"
                    ) as String?
                    val redirectMethod = JsonParser.getOrNull(
                        JsonParser.getOrNull(
                            JsonParser.getOrNull(body.get("data") as JSONObject?, "instrumentResponse") as JSONObject?,
                            "redirectInfo"
                        ) as JSONObject?,
                        "method"
                    ) as String?
                    val instrumentType = JsonParser.getOrNull(
                        JsonParser.getOrNull(body.get("data") as JSONObject?, "instrumentResponse") as JSONObject?,
                        "type"
                    ) as String?
                    when {
                        // An intent URL takes precedence whenever it is non-null and not blank,
                        // even if a redirect URL is also present.
                        intentUrl != null && StringUtils.isBlank(intentUrl).not() -> {
                            AppLogger.d("B2BPGActivity", "handling intent URL")
                            // A missing target or package name becomes an empty string, which
                            // sends control into the blank-package branch.
                            val targetPkg = data.target?.packageName ?: ""
                            val uri: Uri = Uri.parse(intentUrl)
                            AppLogger.v("B2BPGActivity", String.format("request activity start for result for uri = {%s}.", uri))
                            // For a blank package, the failure is logged as
                            // TARGET_APP_PACKAGE_NAME_NULL and o is called with the matching error
                            // code.
                            if (StringUtils.isBlank(targetPkg)) {
                                val viewModel = activity.B
                                if (viewModel == null) {
                                    throw UninitializedPropertyAccessException("lateinit property b2BPGViewModel has not been initialized")
                                }
                                B2BViewModel.logIntentFailure(uri.toString(), targetPkg, "TARGET_APP_PACKAGE_NAME_NULL")
                                AppLogger.v("B2BPGActivity", "Target app package name is null")
                                activity.o("ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL", null)
                            } else if (activity.C) {
                                AppLogger.v("B2BPGActivity", "Deep link was already launched")
                                return
                            }
                            val openIntent = Intent(Intent.ACTION_VIEW, uri)
                            openIntent.setPackage(targetPkg)
                            // If the activity is finishing, nothing is logged or started.
                            if (activity.isFinishing) return
                            AppLogger.v("B2BPGActivity", String.format("starting activity for intent = {%s}.", openIntent.toString()))
                            // resolveActivity is null when no activity in targetPkg handles the
                            // VIEW intent for this URI. That case goes to the else branch, which
                            // logs INTENT_RESOLVE_ACTIVITY_NULL.
                            if (openIntent.resolveActivity(activity.packageManager) != null) {
                                val viewModel = activity.B
                                if (viewModel == null) {
                                    throw UninitializedPropertyAccessException("lateinit property b2BPGViewModel has not been initialized")
                                }
                                val intentUri = uri.toString()
                                // The merchant app id and signature come from MerchantInfo only
                                // when activity.v is non-null. Otherwise both are sent as empty
                                // strings.
                                val appContext = if (activity.v != null) MerchantInfo.context else null
                                val pkgName = appContext?.packageName
                                val signature = if (activity.v == null) null else MerchantInfo.packageSignature()
                                val eventPayload = ParamMapper.toMap(
                                    LogParam("intentUri", intentUri),
                                    LogParam("targetPackageName", targetPkg),
                                    LogParam("merchantAppId", pkgName ?: ""),
                                    LogParam("merchantPackageSignature", signature ?: "")
                                )
                                // Analytics errors are caught and logged, so a failing event send
                                // does not stop the launch that follows.
                                try {
                                    val client = PhonePeSdk.getObjectFactory().get(AnalyticsClient::class.java)
                                    val builder: AnalyticsEvent = client.newEvent("B2B_PG_OPEN_APP_FOR_INTENT_SUCCESS")
                                    for ((key, entryValue) in eventPayload) {
                                        builder.put(key, entryValue)
                                    }
                                    client.send(builder)
                                } catch (e: Exception) {
                                    AppLogger.w("EventDebug", "error in send event", e)
                                }
                                // Request code 725 tags this launch so its result can be told
                                // apart when it returns to the activity.
                                activity.startActivityForResult(openIntent, 725)
                                activity.C = true
                            } else {
                                val viewModel = activity.B
                                if (viewModel == null) {
                                    throw UninitializedPropertyAccessException("lateinit property b2BPGViewModel has not been initialized")
                                }
                                B2BViewModel.logIntentFailure(uri.toString(), targetPkg, "INTENT_RESOLVE_ACTIVITY_NULL")
                                activity.o("ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME", null)
                            }
                        }
                        // The redirect branch runs only when the method equals GET by
                        // StringUtils.equalsText. For example, a POST redirect with no intent URL
                        // falls through to the collect check or the fallback.
                        redirectUrl != null && StringUtils.isBlank(redirectUrl).not()
                            && StringUtils.equalsText(redirectMethod, "GET") -> {
                            AppLogger.d("B2BPGActivity", "handling redirect URL")
                            val viewModel = activity.B
                            if (viewModel == null) {
                                throw UninitializedPropertyAccessException("lateinit property b2BPGViewModel has not been initialized")
                            }
                            val appContext = if (activity.v != null) MerchantInfo.context else null
                            val pkgName = appContext?.packageName
                            val signature = if (activity.v == null) null else MerchantInfo.packageSignature()
                            val eventPayload = ParamMapper.toMap(
                                LogParam("url", redirectUrl),
                                LogParam("merchantAppId", pkgName ?: ""),
                                LogParam("merchantPackageSignature", signature ?: "")
                            )
                            try {
                                val client = PhonePeSdk.getObjectFactory().get(AnalyticsClient::class.java)
                                val builder: AnalyticsEvent = client.newEvent("B2B_PG_WEBVIEW_OPENING_STARTED")
                                for ((key, entryValue) in eventPayload) {
                                    builder.put(key, entryValue)
                                }
                                client.send(builder)
                            } catch (e: Exception) {
                                AppLogger.w("EventDebug", "error in send event", e)
                            }
                            // Only https pages on a phonepe.com host without "javascript" are opened in the web view.
                            if (!StringUtils.isBlank(redirectUrl)) {
                                if (redirectUrl.isNotEmpty()) {
                                    val lower = redirectUrl.lowercase(Locale.ROOT)
                                    val validScheme: Boolean = if (StringUtils.startsWith(lower, "https://")) {
                                        // The host comes from URL parsing and must end with the
                                        // dot-prefixed suffix. A bare domain without a subdomain
                                        // is therefore rejected.
                                        val host = URL(redirectUrl).host
                                        if (host.endsWith(".phonepe.com")) {
                                            !StringUtils.contains(lower, "javascript")
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                    if (validScheme) {
                                        // On a valid URL, u is made visible, m receives the URL,
                                        // and the return skips the error call below.
                                        activity.u.visibility = View.VISIBLE
                                        activity.m(redirectUrl)
                                        return
                                    }
                                }
                            }
                            // Reached for any redirect URL that fails the checks. The rejected URL
                            // is passed along with the error code.
                            activity.o("ERROR_UNSUPPORTED_WEB_VIEW_URL_ERROR", redirectUrl)
                        }
                        // The collect flow opens nothing. It sends B2B_PG_HANDLE_COLLECT and sets
                        // the view model status to B2BStatus("OK", false).
                        StringUtils.equalsText(instrumentType, "UPI_COLLECT") -> {
                            AppLogger.d("B2BPGActivity", "handling UPI collect")
                            val viewModel = activity.B
                            if (viewModel == null) {
                                throw UninitializedPropertyAccessException("lateinit property b2BPGViewModel has not been initialized")
                            }
                            try {
                                val client = PhonePeSdk.getObjectFactory().get(AnalyticsClient::class.java)
                                client.send(client.newEvent("B2B_PG_HANDLE_COLLECT"))
                            } catch (e: Exception) {
                                AppLogger.w("EventDebug", "error in send event", e)
                            }
                            val viewModel1 = activity.B
                            if (viewModel1 == null) {
                                throw UninitializedPropertyAccessException("lateinit property b2BPGViewModel has not been initialized")
                            }
                            viewModel1.status.value = B2BStatus("OK", false)
                        }
                        else -> {
                            val config: LogConfig? = AppLogger.config
                            // The warning is written only when a logger config exists and reports
                            // level 2 as loggable. The error call runs either way.
                            if (config != null && config.isLoggable(2)) {
                                Log.w("B2BPGActivity", "Not able to handle intent or redirect URL")
                            }
                            activity.o("ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE", null)
                        }
                    }
                } else {
                    activity.o("ERROR_B2B_API_RETURNED_ERROR", repoError?.message)
                }
            }
            is B2BStatus -> {
                val status = result.txnResult
                // The transaction result travels in a fresh Intent under key_txn_result.
                val resultIntent = Intent()
                resultIntent.putExtra("key_txn_result", status)
                // Only an explicit TRUE counts as cancelled and finishes with RESULT_CANCELED; null
                // or FALSE finish with RESULT_OK.
                if (result.cancelled == true) {
                    activity.n(resultIntent, Activity.RESULT_CANCELED)
                } else {
                    activity.n(resultIntent, Activity.RESULT_OK)
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val event = result as ActivityEvent
        val listener = payload as ResultAdapter
        // Passes the ActivityEvent unchanged to the ResultAdapter held in payload.
        listener.handle(event)
    }

    /**
     * Scores a codec against the format held in payload. A codec earns 1 only when its MIME type
     * equals the format's type, or the alternative from UrlValidator.resolve, and supports(format,
     * false) is true. For example, a codec whose type matches but which fails supports scores 0,
     * the same as a mismatched type.
     */
    override fun score(item: Any?): Int {
        val codec = item as CodecInfo
        val format = payload as LoadListener
        val target = format.mimeType
        val codecType = codec.mimeType
        return if (codecType == target || codecType == UrlValidator.resolve(format)) {
            if (codec.supports(format, false)) 1 else 0
        } else {
            0
        }
    }

    /**
     * Builds a ContentInfo for content committed from an IME and hands it to ContentCommitter
     * along with the InputView payload. Returns true only when receiveContent returns null.
     */
    fun commitContent(request: InputContentWrapper, flags: Int, extras: Bundle?): Boolean {
        var bundle = extras
        val sdk = Build.VERSION.SDK_INT
        var committed = false
        // Permission is requested only on API 25 and above with the read-permission flag set; if
        // the request fails, nothing is committed and false is returned.
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                request.content.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return committed
            }
            val parcelable = request.content.unwrap() as Parcelable
            // The caller's bundle is copied, not modified, before the wrapped content info is
            // added under the androidx extra key. A null bundle is replaced by a new empty one.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val description = request.content.description
        val content = request.content
        val data = ClipData(description, ClipData.Item(content.contentUri()))
        val builder: ContentInfoBuilder
        // API 31 and above use the platform-backed builder, while older releases fill a
        // ContentInfoImpl directly. Both mark the source as SOURCE_INPUT_METHOD.
        if (sdk >= Build.VERSION_CODES.S) {
            builder = ContentInfoBuilderApi31(data, android.view.ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            val compat = ContentInfoImpl()
            builder = compat
            compat.clip = data
            compat.source = android.view.ContentInfo.SOURCE_INPUT_METHOD
        }
        // The link URI and the possibly augmented bundle are set on whichever builder was chosen,
        // before build.
        builder.setLinkUri(content.linkUri())
        builder.setExtras(bundle)
        val info: ContentInfo = builder.build()
        if (ContentCommitter.receiveContent(payload as InputView, info) == null) {
            committed = true
        }
        return committed
    }

    override fun isNetworkConnected(): Boolean {
        // Delegates to the network details object held in payload.
        val details = payload as INetworkDetails
        return details.isNetworkConnected()
    }

    /**
     * kind picks the handler and the payload type. Work inside each try is wrapped: success
     * replies listOf(null) or a one-element boolean list, and a Throwable is turned into the list
     * from PigeonUtils.wrapError. Each branch calls reply.reply once.
     */
    override fun onMessage(message: Any?, reply: MessageReply) {
        when (kind) {
            2 -> {
                val host = payload as WebStorageHost
                // Element 0 is the identifier under which a new WebStorageCallback for the host is
                // registered with the instance manager.
                val identifier = (message as List<*>)[0] as Long
                val wrapped: List<Any?> = try {
                    (host.registrar.instanceManager as WebViewApi).addInstance(identifier, WebStorageCallback(host))
                    listOf(null)
                } catch (e: Throwable) {
                    PigeonUtils.wrapError(e)
                }
                reply.reply(wrapped)
            }

            3 -> {
                val holder = payload as WebViewRequestHolder
                val args = message as List<*>
                val identifier = args[0] as Long
                // Element 1 is a name passed to the new WebStorageRequest together with the
                // holder.
                val name = args[1] as String
                val wrapped: List<Any?> = try {
                    (holder.registrar.instanceManager as WebViewApi).addInstance(identifier, WebStorageRequest(name, holder))
                    listOf(null)
                } catch (e: Throwable) {
                    PigeonUtils.wrapError(e)
                }
                reply.reply(wrapped)
            }

            4 -> {
                val args = message as List<*>
                val sslError = args[0] as SslError
                val errorType = args[1] as SslErrorType
                val wrapped: List<Any?> = try {
                    // Maps the Dart-side enum ordinal to the platform SslError code.
                    val nativeError = when (errorType.ordinal) {
                        0 -> SslError.SSL_DATE_INVALID
                        1 -> SslError.SSL_EXPIRED
                        2 -> SslError.SSL_IDMISMATCH
                        3 -> SslError.SSL_INVALID
                        4 -> SslError.SSL_NOTYETVALID
                        5 -> SslError.SSL_UNTRUSTED
                        // Ordinal 6 has no platform counterpart and becomes an error reply.
                        // Ordinals above 6 map to -1 and go to hasError as is; for example,
                        // ordinal 1 checks SSL_EXPIRED.
                        6 -> throw IllegalArgumentException("$errorType doesn't represent a native value.")
                        else -> -1
                    }
                    // The reply is a one-element list holding whether the SslError carries the
                    // mapped code.
                    listOf(sslError.hasError(nativeError))
                } catch (e: Throwable) {
                    PigeonUtils.wrapError(e)
                }
                reply.reply(wrapped)
            }

            else -> {
                // Any kind other than 2, 3 or 4 registers the process-wide WebStorage instance
                // under the given identifier.
                val holder = payload as WebViewChannelHolder
                val identifier = (message as List<*>)[0] as Long
                val wrapped: List<Any?> = try {
                    (holder.registrar.instanceManager as WebViewApi).addInstance(identifier, WebStorage.getInstance())
                    listOf(null)
                } catch (e: Throwable) {
                    PigeonUtils.wrapError(e)
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun onMethodCall(inputCall: MethodCallInfo, rawResult: MethodResultSink) {
        val result = rawResult as MethodResultAdapter
        val activity = payload as MainActivity
        // Only "unityOpen" is handled. Every other method name answers notImplemented and starts
        // nothing.
        if (inputCall.method != "unityOpen") {
            result.notImplemented()
            return
        }
        val rawGameId = inputCall.argument("gameID") as String?
        val rawToken = inputCall.argument("token") as String?
        val rawMode = inputCall.argument("mode") as String?
        val rawType = inputCall.argument("type") as String?
        val rawColor = inputCall.argument("color") as String?
        val gameId = rawGameId.toString()
        // Calling toString on a null String? gives the text "null", so a missing argument is sent
        // as the string null rather than being left out.
        val token = rawToken.toString()
        val mode = rawMode.toString()
        val color = rawColor.toString()
        val type = rawType.toString()
        // All five values go as extras on an ACTION_SEND text/plain intent. The type argument is
        // sent under the key typeGame.
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra("gameID", gameId)
        share.putExtra("token", token)
        share.putExtra("mode", mode)
        share.putExtra("typeGame", type)
        share.putExtra("color", color)
        share.type = "text/plain"
        // The explicit component pins the intent to one activity in another package. If that app
        // is absent, startActivity throws ActivityNotFoundException and success is never sent.
        share.component = ComponentName(
            "com.example.boardgame",
            "com.unity3d.player.UnityPlayerActivity"
        )
        activity.startActivity(share)
        // Success echoes the raw gameID argument, which may be null, not the converted string.
        result.success(rawGameId)
    }
}
