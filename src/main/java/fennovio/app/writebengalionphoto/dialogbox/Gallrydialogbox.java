/*
 * A plain Dialog subclass that adds no content or behavior, only passing construction and onCreate
 * through to the framework.
 */
package fennovio.app.writebengalionphoto.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class Gallrydialogbox extends Dialog {
    public Gallrydialogbox(@NonNull Context context ) {
        super(context);
    }

    @Override
    public void onCreate(Bundle saveinstantstate) {
        super.onCreate(saveinstantstate);

    }
}
