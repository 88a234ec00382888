package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

/**
 * View binding for a layout where a ScrollView root holds one text view.
 */
public final class ActivityJsonHtmlBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvContent;

    public ActivityJsonHtmlBinding(@NonNull ScrollView scrollView,
            @NonNull TextView tvContent) {
        this.scrollView = scrollView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The scroll view serves as the root view.
        return scrollView;
    }

  @NonNull
  public static ActivityJsonHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsonHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_json_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsonHtmlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityJsonHtmlBinding((ScrollView) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
