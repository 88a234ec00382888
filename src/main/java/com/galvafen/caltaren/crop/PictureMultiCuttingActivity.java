package com.galvafen.caltaren.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvafen.caltaren.crop.model.CutInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图裁剪页：依次裁剪列表中的图片（规则同UCropActivity），输出文件与目标文件同目录
 */
public class PictureMultiCuttingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> paths = intent.getStringArrayListExtra(UCrop.Options.EXTRA_CUT_LIST);
        ArrayList<CutInfo> result = new ArrayList<>();
        if (paths != null && output != null && output.getPath() != null) {
            File dir = new File(output.getPath()).getParentFile();
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                Uri source = path.startsWith("http") || path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path));
                String name = new File(output.getPath()).getName();
                Uri target = Uri.fromFile(new File(dir, i == 0 ? name : i + "_" + name));
                if (UCropActivity.crop(this, intent, source, target)) {
                    result.add(new CutInfo(path, target.getPath()));
                }
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(UCropMulti.EXTRA_OUTPUT_URI_LIST, result));
        }
        finish();
    }
}
