/*
 * Wraps a Gson object with lookups that test for the member first and return a default when it is
 * absent: null from getString, 0 for numbers, false for booleans. getArray and getObject also
 * return null when the member has another JSON type, so callers can chain lookups with null
 * checks.
 */
package com.jalrinix.json.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BTJsonObj {

	private JsonObject mcl_obj;
	
	public BTJsonObj(JsonObject mcl_obj){
		this.mcl_obj = mcl_obj;
	}
	
	public String getString(String n){
		if(mcl_obj.has(n)){
			return mcl_obj.get(n).getAsString();
		}
		return null;
	}

	public long getLong(String n) {
		if(mcl_obj.has(n)){
			return mcl_obj.get(n).getAsLong();
		}
		return 0;
	}
	
	public double getDouble(String n) {
		if(mcl_obj.has(n)){
			return mcl_obj.get(n).getAsDouble();
		}
		return 0;
	}
	
	public boolean getBoolean(String n){
		if(mcl_obj.has(n)){
			return mcl_obj.get(n).getAsBoolean();
		}
		return false;
	}
	
	public String getStringFromChild(String childMemberName, String memberOfChild){
		// Unlike getString, this gives "" rather than null when the child is missing, is not an
		// object, or lacks the member.
		if(!mcl_obj.has(childMemberName)){ return ""; }
		JsonElement lcl_el = mcl_obj.get(childMemberName);
		if(lcl_el.isJsonObject() == false){ return ""; }
		
		JsonObject lcl_child = lcl_el.getAsJsonObject();
		if( lcl_child.has(memberOfChild) == false){ return ""; } 
		return lcl_child.get(memberOfChild).getAsString();
	}
	
	public BTJsonArray getArray(String n){
		if(!mcl_obj.has(n)){ return null; }
		JsonElement lcl_el = mcl_obj.get(n);
		if(lcl_el.isJsonArray() == false){ return null; }
		
		return new BTJsonArray(lcl_el.getAsJsonArray());
	}
	
	public BTJsonObj getObject(String n) {
		if(!mcl_obj.has(n)){ return null; }
		JsonElement lcl_el = mcl_obj.get(n);
		if(lcl_el.isJsonObject() == false){ return null; }
		
		return new BTJsonObj(lcl_el.getAsJsonObject());
	}
}
