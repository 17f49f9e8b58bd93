// Stand-in for the B4A runtime's PhoneEvents: its SMS interceptor, which listens for incoming SMS
// and raises <eventName>_messagereceived(from, body); a sub that returns true consumes the SMS.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import anywheresoftware.b4a.BA;

public class PhoneEvents {
    public static class SMSInterceptor {
        private BroadcastReceiver receiver;
        private Context context;

        public void Initialize2(String eventName, final BA ba, int priority) {
            StopListening();
            final String event = eventName.toLowerCase(BA.cul) + "_messagereceived";
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    for (SmsMessage m : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                        Object consumed = ba.raiseEvent2(SMSInterceptor.this, false, event, false, m.getOriginatingAddress(), m.getMessageBody());
                        if (Boolean.TRUE.equals(consumed) && isOrderedBroadcast())
                            abortBroadcast();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            filter.setPriority(priority);
            context = BA.applicationContext;
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }

        public void StopListening() {
            try {
                if (receiver != null)
                    context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException gone) {
                // the context that held it is gone already
            }
            receiver = null;
        }
    }
}
