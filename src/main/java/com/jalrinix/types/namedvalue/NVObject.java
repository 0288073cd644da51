/*
 * Map-backed named value whose entries are other named values keyed by string. put routes a raw
 * Object to the matching with overload, and make and parse feed key/value pairs into put. search
 * looks for a key at this level before descending into nested NVObjects. The static make, makeWith
 * and parseWith start from a fresh empty object.
 */
package com.jalrinix.types.namedvalue;

import com.jalrinix.log.BTLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NVObject extends NVBase<Map<String, NVBase>> {
			
	public NVObject() {
		super();
		this.setValue( new HashMap<String, NVBase>() );
	}


	/**
	 * null is stored as the text "NULL"; a type not listed here is logged and not stored, so its
	 * key stays absent.
	 */
	public void put( String f, Object v ) {
		if ( v == null ) {
			with( f, "NULL" );
		} else if ( v instanceof String ) {
			with( f, (String)v );
		} else if ( v instanceof NVBase ) {
			with( f, (NVBase)v );
		} else if ( v instanceof Integer ) {
			with( f, (Integer)v );
		} else if ( v instanceof Double ) {
			with( f, (Double)v );
		} else if ( v instanceof Long ) {
			with( f, (Long)v );
		} else if ( v instanceof Boolean ) {
			with( f, (Boolean)v );
		} else {
			BTLog.debug( this, "put", "no possible conversion for "
					+ (v.getClass() == null ? "NULL" : v.getClass().getName() ));
		}
	}
	
	/**
	 * Arguments alternate key and value, with keys taken through toString; for example, make("id",
	 * 7, "ok", true) stores an NVInt under "id" and an NVBoolean under "ok".
	 */
	public NVObject make( Object... cla_objects ) {
		for ( int li_index = 0; li_index < cla_objects.length; li_index += 2 ) {
			put( cla_objects[li_index].toString(), cla_objects[li_index + 1] );
 		}
		return this;
	}
	
	public NVObject with( String f, String v ) {
		getValue().put( f, new NVString( v ) );
		return this;
	}

	public NVObject with( String f, Integer v ) {
		getValue().put( f, new NVInt( v ) );
		return this;
	}
	
	public NVObject with( String f, Long v ) {
		getValue().put( f, new NVLong( v ) );
		return this;
	}
	
	public NVObject with( String f, Double v ) {
		getValue().put( f, new NVDouble( v ) );
		return this;
	}
	
	public NVObject with( String f, Boolean v ) {
		getValue().put( f, new NVBoolean( v ) );
		return this;
	}
	
	public NVObject with( String f, NVObject v ) {
		getValue().put( f, v );
		return this;
	}
		
	public NVObject with( String f, NVList v ) {
		getValue().put( f, v );
		return this;
	}
		
	public NVObject with( String f, NVBase v ) {
		getValue().put( f, v );
		return this;
	}
		
	public Set<String> keys() {
		return getValue().keySet();
	}
	
	/**
	 * Keys come from the comma-separated expression in order and pair with the arguments by
	 * position, so parse("a, b", 1, "x") gives a=1 and b="x"; surplus arguments are ignored.
	 */
	public NVObject parse( String str_exp, Object... cla_objects ) {
		String[]		lstra_parts			= str_exp.split( "," );
		if ( cla_objects.length != lstra_parts.length )
			BTLog.debug( this, "parse", "mismatched arguement lengths" );
		int li_idx							= 0;
		for ( String lstr_part : lstra_parts ) {
			// keys past the last argument are left out
			if ( li_idx >= cla_objects.length )
				break;
			put( lstr_part.trim(), cla_objects[ li_idx++ ] );
		}
		return this;
	}
		
	public void clear() {
		getValue().clear();
 	}
	
	public boolean hasKey( String k ) {
		return getValue().containsKey( k );
	}

	/**
	 * An absent key gives an empty string; a present key gives its named value's toString.
	 */
	public String valueAsString( String key ) {
		if ( getValue().containsKey( key )) {
			return getValue().get( key ).toString();
		}
		return "";
	}
	
	public NVBase value( String str_key ) {
		return getValue().get( str_key );
	}
	
	/**
	 * A direct key at this level wins over any nested match. Nested objects are then searched in
	 * key order, which a HashMap does not fix. NVLists are not entered.
	 */
	public NVBase search( String str_key ) {
		for ( String lstr_key : this.keys() ) {
			if ( lstr_key.equals( str_key)) {
				return getValue().get( lstr_key );
			}
		}
		
		for ( String lstr_key : this.keys() ) {
			NVBase lcl_child				= getValue().get( lstr_key );
			if ( lcl_child instanceof NVObject ) {
				NVBase		lcnv_r				= ((NVObject)lcl_child).search( str_key );
				if ( lcnv_r != null )
					return lcnv_r;
			}
		}
		return null;
	}
	
	/* Name space methods */
	public static NVObject make() {
		return new NVObject();
	}
	
	public static NVObject makeWith( Object... cla_objects ) {
		return new NVObject().make( cla_objects );
	}
	
	public static NVObject parseWith( String str_exp, Object... cla_objects ) {
		return make().parse( str_exp, cla_objects );		
	}
	

}
