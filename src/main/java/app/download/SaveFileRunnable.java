package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.util.AppUtils;

import b.u.s;

import com.meldatro.h5app.activity.DownLoadFileActivity;
import com.meldatro.h5app.activity.PreviewFileActivity;

import java.io.File;

/**
 * Runs after a file is saved. It stores the file's Uri in preferences, reports where the file
 * went, then previews the file or hands it on.
 */
public final class SaveFileRunnable implements Runnable {
    public final DownLoadFileActivity activity;
    public final File file;
    public final String fileFullName;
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
        e.n.b.d_2.e(downLoadFileActivity, "this$0");
        e.n.b.d_2.e(fileFullName, "$fileFullName");
        e.n.b.d_2.e(file, "$file");
        String uriKey = e.n.b.d_2.j("ZSYCFILEURI", fileFullName);
        String uriValue = String.valueOf(uri);
        e.n.b.d_2.e(downLoadFileActivity, "context");
        // The key is built from ZSYCFILEURI, fileFullName and yunlv, so each file name has its own
        // entry. A null uri is stored as the text null.
        downLoadFileActivity.getSharedPreferences("yunlv_sp", 0).edit().putString(e.n.b.d_2.j(uriKey, "yunlv"), uriValue).apply();
        // With no uri, the short toast shows the absolute path. Otherwise it shows a location
        // under Download/Example/.
        Toast.makeText(downLoadFileActivity,
                e.n.b.d_2.j("文件已保存至",
                uri == null ? file.getAbsolutePath() : e.n.b.d_2.j("Download/Example/", fileFullName)), 0).show();
        int flag = DownLoadFileActivity.FLAG;
        String fileName = downLoadFileActivity.getFileName();
        // A missing file name falls back to empty, and that value decides the branch below.
        if (fileName == null) {
            fileName = "";
        }
        String absolutePath = file.getAbsolutePath();
        e.n.b.d_2.e(downLoadFileActivity, "context");
        e.n.b.d_2.e(fileName, "fileName");
        e.n.b.d_2.e(fileFullName, "fileFullName");
        Context context = AppUtils.appContext;
        e.n.b.d_2.e(fileName, "filePath");
        String extension = s.K0(fileName);
        // Document types open in PreviewFileActivity, and this activity finishes. The check uses
        // fileName, not fileFullName.
        if (AppUtils.DOC_EXTENSIONS.contains(extension)) {
            Intent intent = new Intent(downLoadFileActivity, PreviewFileActivity.class);
            intent.putExtra("filepath", absolutePath);
            intent.putExtra("fileName", fileName);
            intent.putExtra("fileFullName", fileFullName);
            intent.setData(uri);
            downLoadFileActivity.startActivity(intent);
            downLoadFileActivity.finish();
        } else {
            String fullNameExtension = s.K0(fileFullName);
            // Below API 29 the absolute path is passed, or empty if it is null. From 29 on the
            // path is null and only uri is given.
            if (Build.VERSION.SDK_INT < 29) {
                if (absolutePath == null) {
                    absolutePath = "";
                }
                s.E1(downLoadFileActivity, absolutePath, fullNameExtension, uri);
                return;
            }
            s.E1(downLoadFileActivity, (String) null, fullNameExtension, uri);
        }
    }
}
