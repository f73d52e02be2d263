// Stand-in for the checkout SDK's network image view: its deferred step redraws the view.
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.widget.ImageView;

public class CFNetworkImageView extends ImageView {

    public CFNetworkImageView(Context context) {
        super(context);
    }

    public static void a(CFNetworkImageView view) {
        view.invalidate();
    }
}
