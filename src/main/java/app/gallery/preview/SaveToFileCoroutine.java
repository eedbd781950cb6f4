/*
 * Downloads the bytes at a URL into a new .jpg file in the app's cache directory and returns a
 * FileProvider content Uri for it, or null when an IOException occurs. The coroutine machinery
 * calls create to get a fresh instance holding the owner, URL and scope, and invoke then runs
 * invokeSuspend right away. invokeSuspend makes no suspending calls, so the whole download runs in
 * one step. The owner view model supplies the Application whose cache directory and context the
 * file and the Uri depend on.
 */
package app.gallery.preview;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.view.gallery.viewmodel.ExtentionsKt$saveToFile$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class SaveToFileCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Uri>, Object> {
    public final String url;
    public final AndroidViewModel owner;
    public CoroutineScope scope;

    // The continuation is the completion that receives the resulting Uri, and 2 is the arity
    // matching invoke's scope and continuation parameters.
    public SaveToFileCoroutine(AndroidViewModel owner, String url, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.url = url;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        if (continuation != null) {
            SaveToFileCoroutine coroutine = new SaveToFileCoroutine(this.owner, this.url, continuation);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.throwNpe("completion");
        throw null;
    }

    public final Object invoke(CoroutineScope scope, Continuation<? super Uri> continuation) {
        return ((SaveToFileCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure(result);
        try {
            // Connecting here and reading below block whatever thread runs this coroutine.
            URLConnection connection = new URL(this.url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            Intrinsics.checkExpressionValueIsNotNull(connection, "URL(path).openConnection\u2026  connect()\n            }");
            InputStream inputStream = connection.getInputStream();
            Uri savedUri;
            // Both streams are closed like Kotlin's use { }, passing on the failure that ended the block
            try {
                Application application = this.owner.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
                // A new file in the cache, which the FileProvider serves (xml/file_paths)
                File file = File.createTempFile("photo", ".jpg", application.getCacheDir());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Copies in chunks of up to 5120 bytes, writing only the count actually read;
                    // read returns -1 only at end of stream, so a 12000-byte image could take
                    // writes of 5120, 5120 and 1760.
                    byte[] buffer = new byte[5120];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Flushed before the Uri is made so the file holds every byte copied, and the
                    // stream itself is closed only after the Uri is obtained.
                    fileOutputStream.flush();
                    // The authority has to match a provider declared for the app, otherwise
                    // getUriForFile throws IllegalArgumentException, which the IOException handler
                    // below does not catch.
                    savedUri = FileProvider.getUriForFile(application, "com.cydevex.obobApp.provider", file);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, (Throwable) null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(inputStream, (Throwable) null);
            return savedUri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
