package ac3b.Optimus;

import anywheresoftware.b4a.BA;

/**
 * One HTTP request. Download sends it; the module given as target gets JobDone(job) with _success
 * and, on failure, _errormessage.
 */
public class httpjob {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
BA _ba = null;
java.net.HttpURLConnection _connection = null;

public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
this._ba = _ba;
_jobname = _name;
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
httputils2service._submitjob(this,_link);
return "";
}
// Frees the job's connection.
public String  _release() throws Exception{
if (_connection != null) {
_connection.disconnect();
}
return "";
}
}
