package ac3b.Optimus;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of subs is filled by reflection on the first instance only and reused
     * by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance, so a second _initialize call keeps the existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ac3b.Optimus.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which resets _sharedpath, _useinternal and _permissions
        // before _initialize assigns them again.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder that shared files must be written to; empty until _initialize runs.
 */
public String _sharedpath = "";
public boolean _useinternal = false;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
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
public ac3b.Optimus.funciones _funciones = null;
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

public String  _class_globals() throws Exception{
_sharedpath = "";
_useinternal = false;
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
// Returns a file:// Uri for the external shared folder, or a FileProvider content Uri for the internal one.
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileobj = null;
anywheresoftware.b4j.object.JavaObject _uriobj = null;
anywheresoftware.b4j.object.JavaObject _contextwrapper = null;
if (_useinternal==anywheresoftware.b4a.keywords.Common.False) { 
_uriobj = new anywheresoftware.b4j.object.JavaObject();
_uriobj.InitializeStatic("android.net.Uri");
return _uriobj.RunMethod("parse",new Object[]{(Object)("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_sharedpath,_filename))});
 }else {
_fileobj = new anywheresoftware.b4j.object.JavaObject();
// Same file as new File(_sharedpath, _filename).
_fileobj.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedpath),(Object)(_filename)});
_uriobj = new anywheresoftware.b4j.object.JavaObject();
_contextwrapper = new anywheresoftware.b4j.object.JavaObject();
_contextwrapper.InitializeContext(ba);
_uriobj.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name plus ".provider"; FileProvider rejects it unless a provider
// with that authority covering this folder is declared by the app.
return _uriobj.RunMethod("getUriForFile",new Object[]{(Object)(_contextwrapper.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),(Object)(_fileobj.getObject())});
 }
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _sdk = null;
_sdk = new anywheresoftware.b4a.phone.Phone();
// File Uris are only used below API 24, where Android does not yet throw FileUriExposedException
// when they leave the app; from 24 on, or without writable external storage, internal storage is
// used.
if (_sdk.getSdkVersion()<24 && anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_useinternal = anywheresoftware.b4a.keywords.Common.False;
_sharedpath = _permissions.GetSafeDirDefaultExternal("shared");
 }else {
_useinternal = anywheresoftware.b4a.keywords.Common.True;
_sharedpath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
// Full path with an empty parent, so the folder is created even on first run.
anywheresoftware.b4a.keywords.Common.File.MakeDir("",_sharedpath);
 };
return "";
}
public String  _setintenturi(anywheresoftware.b4a.objects.IntentWrapper _itt,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the intent's underlying Android object so setData can be called on it directly.
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _itt.getObject());
_jo.RunMethod("setData",new Object[]{(Object)(_getfileuri(_filename))});
// OR keeps the flags already on the intent and adds only the read grant.
_itt.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_itt.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every name as not found, so no sub is reached through this
// path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
