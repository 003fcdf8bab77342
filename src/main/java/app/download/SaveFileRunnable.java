/*
 * Runs once a downloaded file has been written. It records the file's Uri in shared preferences,
 * tells the user where the file went, and then opens the file. If the activity's file name has an
 * extension in AppUtils.DOC_EXTENSIONS, the file goes to PreviewFileActivity and the download
 * activity finishes; any other file is handed to FileUtils.openFile. The four captured values are
 * fixed at construction and only read in run.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.util.AppUtils;

import base.util.FileUtils;

import com.meldatro.h5app.activity.DownLoadFileActivity;
import com.meldatro.h5app.activity.PreviewFileActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SaveFileRunnable implements Runnable {
    public final DownLoadFileActivity activity;
    public final File file;
    public final String fileFullName;
    /**
     * May be null. The toast text and both open paths branch on this value or pass it through.
     */
    public final Uri fileUri;

    public SaveFileRunnable(DownLoadFileActivity downLoadFileActivity, String fileFullName, Uri fileUri, File file) {
        this.activity = downLoadFileActivity;
        this.fileFullName = fileFullName;
        this.fileUri = fileUri;
        this.file = file;
    }

    @Override
    public final void run() {
        DownLoadFileActivity downLoadFileActivity = this.activity;
        String fileFullName = this.fileFullName;
        Uri uri = this.fileUri;
        File file = this.file;
        // Kotlin null checks on the captured activity, name and file. fileUri is not checked,
        // because a null Uri is a case the code handles.
        Intrinsics.checkNotNullParameter(downLoadFileActivity, "this$0");
        Intrinsics.checkNotNullParameter(fileFullName, "$fileFullName");
        Intrinsics.checkNotNullParameter(file, "$file");
        // The key is a fixed prefix, then fileFullName, then a fixed suffix, so each full file
        // name gets its own entry. Saving a file with the same name again overwrites the Uri
        // stored earlier.
        String uriKey = Intrinsics.stringPlus("ZSYCFILEURI", fileFullName);
        // String.valueOf stores the text null for a missing Uri instead of throwing.
        String uriValue = String.valueOf(uri);
        Intrinsics.checkNotNullParameter(downLoadFileActivity, "context");
        // apply updates the in-memory preferences at once but writes to disk in the background, so
        // the write may still be pending when the file is opened below.
        downLoadFileActivity.getSharedPreferences("yunlv_sp", 0).edit().putString(Intrinsics.stringPlus(uriKey, "yunlv"), uriValue).apply();
        // With no uri, the short toast shows the absolute path. Otherwise it shows a location
        // under Download/ExampleApp/.
        Toast.makeText(downLoadFileActivity,
                Intrinsics.stringPlus("文件已保存至",
                uri == null ? file.getAbsolutePath() : Intrinsics.stringPlus("Download/ExampleApp/", fileFullName)), 0).show();
        int flag = DownLoadFileActivity.FLAG;
        // The preview decision uses the activity's file name, defaulted to empty when null. The
        // open call below instead takes its extension from fileFullName, so the two checks can see
        // different extensions.
        String fileName = downLoadFileActivity.getFileName();
        if (fileName == null) {
            fileName = "";
        }
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullParameter(downLoadFileActivity, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileFullName, "fileFullName");
        Context context = AppUtils.appContext;
        Intrinsics.checkNotNullParameter(fileName, "filePath");
        String extension = FileUtils.getFileExtension(fileName);
        if (AppUtils.DOC_EXTENSIONS.contains(extension)) {
            Intent intent = new Intent(downLoadFileActivity, PreviewFileActivity.class);
            intent.putExtra("filepath", absolutePath);
            intent.putExtra("fileName", fileName);
            intent.putExtra("fileFullName", fileFullName);
            // The preview screen receives the Uri as the intent data in addition to the path and
            // the two name extras.
            intent.setData(uri);
            downLoadFileActivity.startActivity(intent);
            // Finishing removes the download screen, so going back from the preview skips over it.
            downLoadFileActivity.finish();
        } else {
            String fullNameExtension = FileUtils.getFileExtension(fileFullName);
            // Below API 29 the absolute path is passed, with an empty string standing in for null.
            // From API 29 on, the path is null and only the Uri identifies the file.
            if (Build.VERSION.SDK_INT < 29) {
                if (absolutePath == null) {
                    absolutePath = "";
                }
                FileUtils.openFile(downLoadFileActivity, absolutePath, fullNameExtension, uri);
                // Returning here keeps the API 29+ call below from also running.
                return;
            }
            FileUtils.openFile(downLoadFileActivity, (String) null, fullNameExtension, uri);
        }
    }
}
