// Stand-in for the B4A runtime's InputDialog library: its custom layout dialog, a box whose content
// is a panel; it raises dialog_ready(panel) when shown and dialog_result(button) when answered.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
    public static class CustomLayoutDialog {
        private AlertDialog dialog;

        public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon, boolean cancelable) {
            final PanelWrapper panel = new PanelWrapper();
            panel.setObject(new BALayout(ba.currentActivity()));
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    ba.raiseEvent2(CustomLayoutDialog.this, true, "dialog_result", false, which);
                }
            };
            AlertDialog.Builder b = Common.builder(ba, null, title, positive, cancel, negative, icon, listener)
                    .setView(panel.getObject()).setCancelable(cancelable);
            dialog = b.create();
            dialog.show();
            BA.handler.post(new Runnable() {
                public void run() {
                    ba.raiseEvent2(CustomLayoutDialog.this, true, "dialog_ready", false, panel);
                }
            });
            return this;
        }

        public void SetSize(int width, int height) {
            dialog.getWindow().setLayout(width, height);
        }

        public Button GetButton(int which) {
            return dialog.getButton(which);
        }
    }
}
