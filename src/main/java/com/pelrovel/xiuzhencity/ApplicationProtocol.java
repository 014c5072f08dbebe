/*
 * Inflates the agreement layouts into the activity's content frame, as overlays on top of the
 * game. showView must run first, because it captures the content ViewGroup that show and both
 * remove methods use. Tapping the link adds view 2 at most once while it is shown. RemoveView
 * takes view 2 away before view 1, and nulls each field so a later showView or tap can inflate
 * fresh copies.
 */
package com.pelrovel.xiuzhencity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The user agreement shown over the game on first launch. View 1 is the summary with the agree and
 * quit buttons, which MainActivity.onClick handles; its link opens view 2, the full text.
 */
public class ApplicationProtocol {
    private ViewGroup content;
    private View view1;
    private View view2;

    public void showView(MainActivity activity) {
        content = activity.findViewById(android.R.id.content);
        view1 = show(com.unity3d.player.R.layout.protocol_view1);
        view1.findViewById(com.unity3d.player.R.id.ysxy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps repeated taps from stacking copies of the full text. Once
                // RemoveView2 clears the field, the next tap inflates a new one.
                if (view2 == null) {
                    view2 = show(com.unity3d.player.R.layout.protocol_view2);
                }
            }
        });
    }

    private View show(int layout) {
        // With attachToRoot false, inflate returns the layout's own root, built with layout params
        // from the content frame. addView then places it last, so it draws above every earlier
        // child.
        View view = LayoutInflater.from(content.getContext()).inflate(layout, content, false);
        content.addView(view);
        return view;
    }

    public void RemoveView() {
        RemoveView2();
        if (view1 != null) {
            content.removeView(view1);
            view1 = null;
        }
    }

    public void RemoveView2() {
        if (view2 != null) {
            content.removeView(view2);
            view2 = null;
        }
    }

    /** Nothing shows a third view yet, so there is none to take away. */
    public void RemoveView3() {
    }
}
