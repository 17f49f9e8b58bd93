package ac3b.Optimus;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.WebSocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Keeps the WebSocket to the console server. Messages are JSON: {"event": name, "params": ...}.
 * Raises <EventName>_Connected, <EventName>_Closed(reason) and <EventName>_<server event>(params).
 */
public class websockethandler {
public WebSocketWrapper _ws = null;
private BA ba = null;
private BA _callbackba = null;
private String _eventname = "";

public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
this._callbackba = _ba;
this._eventname = _eventname.toLowerCase(BA.cul);
if (_ws == null) {
ba = new BA(_ba, this, null, "ac3b.Optimus.websockethandler");
ba.loadHtSubs(this.getClass());
_ws = new WebSocketWrapper();
_ws.Initialize(ba,"ws");
}
return "";
}
public String  connect(String _url) throws Exception{
_ws.Connect(_url);
return "";
}
// Sends the event with the map as its params.
public String  sendMessage(String _event,Map _data) throws Exception{
JSONObject _m = new JSONObject();
_m.put("event",_event);
_m.put("params",new JSONObject(_data.getObject()));
_ws.SendText(_m.toString());
return "";
}
public void  _ws_connected() throws Exception{
_callbackba.raiseEvent(this,_eventname+"_connected");
}
public void  _ws_closed(String _reason) throws Exception{
_callbackba.raiseEvent(this,_eventname+"_closed",_reason);
}
// A server event arrives as {"event": name, "params": [...]}.
public void  _ws_textmessage(String _message) throws Exception{
JSONObject _m = new JSONObject(_message);
JSONArray _p = _m.getJSONArray("params");
List _params = new List();
_params.Initialize();
for (int i = 0; i < _p.length(); i++) {
_params.Add(_p.get(i));
}
_callbackba.raiseEvent(this,_eventname+"_"+_m.getString("event").toLowerCase(BA.cul),_params);
}
}
