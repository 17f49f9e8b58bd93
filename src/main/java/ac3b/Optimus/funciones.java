/*
 * Static helpers for screens: two routines walk every nested view of a panel or an activity and
 * set the text size of each text view from the screen width, and a third forces the app's font
 * scale back to 1.0. The helpers take the BA from their caller and keep no state between calls.
 * The two scaling routines compute the same factor in the same way and differ only in the
 * container they read the views from.
 */
package ac3b.Optimus;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class funciones {
	/**
	 * Single instance held by the module.
	 */
	private static funciones mostCurrent = new funciones();
    public static Object getObject() {
		// Always throws; the module has no object to return.
		throw new RuntimeException("Code module does not support this method.");
	}
 
    public anywheresoftware.b4a.keywords.Common __c = null;
public ac3b.Optimus.main _main = null;
public ac3b.Optimus.bon _bon = null;
public ac3b.Optimus.but _but = null;
public ac3b.Optimus.cl _cl = null;
public ac3b.Optimus.co _co = null;
public ac3b.Optimus.doli _doli = null;
public ac3b.Optimus.eq _eq = null;
public ac3b.Optimus.fly _fly = null;
public ac3b.Optimus.ilink _ilink = null;
public ac3b.Optimus.links _links = null;
public ac3b.Optimus.starter _starter = null;
public ac3b.Optimus.perif _perif = null;
public ac3b.Optimus.pr _pr = null;
public ac3b.Optimus.pr2 _pr2 = null;
public ac3b.Optimus.pr3 _pr3 = null;
public ac3b.Optimus.progra _progra = null;
public ac3b.Optimus.qr _qr = null;
public ac3b.Optimus.qr2 _qr2 = null;
public ac3b.Optimus.qr3 _qr3 = null;
public ac3b.Optimus.smart _smart = null;
public ac3b.Optimus.us _us = null;
public ac3b.Optimus.httputils2service _httputils2service = null;

/**
 * No process-wide state to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
// Sets the text size of every text view in the panel relative to a 360dip wide reference screen.
public static String  _scaletextpanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _layout) throws Exception{
float _scalefactor = 0f;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
BA.IterableList _children = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _toggle = null;
anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
// Holds 360dip in pixels for now; the next step turns it into the factor.
_scalefactor = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (360));
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
// Factor = screen width / (360 × Scale) × (Scale / 2), which reduces to screen width in pixels /
// 720; a 1080 px wide screen gives 1.5, so text size 12.
_scalefactor = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)/(double)_scalefactor*(_lv.Scale/(double)2));
// Recursive, so views inside nested panels are scaled too.
_children = _layout.GetAllViewsRecursive();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final BA.IterableList group = _children;
// Size is read once, before the loop.
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View) group.Get(index));
// Buttons, toggle buttons and edit fields extend TextView in Android, so they match here and get
// the same size.
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_v.getObject()));
// 8 is the size at a 720 px wide screen; e.g. 540 px gives 0.75 × 8 = 6.
_label.setTextSize((float) (8*_scalefactor));
 }else if(_v.getObjectOrNull() instanceof android.widget.Button) { 
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(_v.getObject()));
_button.setTextSize((float) (8*_scalefactor));
 }else if(_v.getObjectOrNull() instanceof android.widget.ToggleButton) { 
_toggle = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_toggle.setObject((android.widget.ToggleButton)(_v.getObject()));
_toggle.setTextSize((float) (8*_scalefactor));
 }else if(_v.getObjectOrNull() instanceof android.widget.EditText) { 
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_edittext.setObject((android.widget.EditText)(_v.getObject()));
_edittext.setTextSize((float) (8*_scalefactor));
 };
 }
};
return "";
}
// Same as _scaletextpanel, for all views of an activity.
public static String  _scaletextactivity(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _actividad) throws Exception{
float _scalefactor = 0f;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
BA.IterableList _children = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _toggle = null;
anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
_scalefactor = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (360));
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
// Same factor as in _scaletextpanel: screen width in pixels / 720.
_scalefactor = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)/(double)_scalefactor*(_lv.Scale/(double)2));
// Every view of the activity, at any depth.
_children = _actividad.GetAllViewsRecursive();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final BA.IterableList group = _children;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View) group.Get(index));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_v.getObject()));
_label.setTextSize((float) (8*_scalefactor));
 }else if(_v.getObjectOrNull() instanceof android.widget.Button) { 
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(_v.getObject()));
_button.setTextSize((float) (8*_scalefactor));
 }else if(_v.getObjectOrNull() instanceof android.widget.ToggleButton) { 
_toggle = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_toggle.setObject((android.widget.ToggleButton)(_v.getObject()));
_toggle.setTextSize((float) (8*_scalefactor));
 }else if(_v.getObjectOrNull() instanceof android.widget.EditText) { 
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_edittext.setObject((android.widget.EditText)(_v.getObject()));
_edittext.setTextSize((float) (8*_scalefactor));
 };
 }
};
return "";
}
// Forces the app's font scale back to 1.0, ignoring the system font size setting.
public static String  _resetfontscale(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _jocontext = null;
anywheresoftware.b4j.object.JavaObject _jores = null;
anywheresoftware.b4j.object.JavaObject _jconfig = null;
Object _metrics = null;
// Any failure is recorded and logged, not rethrown, and the method returns "" either way.
try {
_jocontext = new anywheresoftware.b4j.object.JavaObject();
// Uses the process BA when there is one, so the context comes from the process rather than the
// calling activity.
_jocontext.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_jores = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jocontext.RunMethod("getResources",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_jconfig = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jores.RunMethod("getConfiguration",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// Sets the scale on the configuration object that getConfiguration returned; nothing changes until
// updateConfiguration below.
_jconfig.SetField("fontScale",(Object)(1.0f));
_metrics = _jores.RunMethod("getDisplayMetrics",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Pushes the changed configuration into the resources with the current display metrics, so text
// sized in sp from then on uses a font scale of 1.0.
_jores.RunMethod("updateConfiguration",new Object[]{_jconfig.getObject(),_metrics});
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Writes the message of the stored exception to the log.
anywheresoftware.b4a.keywords.Common.LogImpl("715925257",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
}
