/*
 * List-valued named value that can also be iterated. The add overloads wrap plain values in the
 * matching NV type and return this for chaining. The static from factories build a list from
 * varargs or from any List.
 */
package com.jalrinix.types.namedvalue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NVList  extends NVBase<List<NVBase>> implements Iterable<NVBase> {

	public NVList() {
		super();
		// Each instance starts with its own ArrayList, so add, size and get work straight after
		// construction.
		this.setValue( new ArrayList<NVBase>() );
	}
	
	/* Adds */
	public NVList add( NVBase cl_o ) {
		getValue().add( cl_o );
		return this;
	}
	
	public NVList add( String s ) {
		getValue().add( new NVString( s ) );
		return this;
	}

	public NVList add( Integer i ) {
		getValue().add( new NVInt( i ) );
		return this;
	}

	public NVList add( Double d ) {
		getValue().add( new NVDouble( d ) );
		return this;
	}

	public NVList add( Long l ) {
		getValue().add( new NVLong( l ) );
		return this;
	}

	public NVList add( Boolean b ) {
		getValue().add( new NVBoolean( b ) );
		return this;
	}

	public NVList add( NVObject nvo ) {
		// The NVObject and NVList overloads add the value itself rather than a wrapper, so later
		// changes to it show in this list.
		getValue().add( nvo );
		return this;
	}
	
	public NVList add( NVList l ) {
		getValue().add( l );
		return this;
	}
		
	public int size() {
		return getValue().size();
	}

	/**
	 * Indexes straight into the backing list, so an out-of-range i throws
	 * IndexOutOfBoundsException.
	 */
	public NVBase get( int i ) {
		return getValue().get( i );
	}
	
	/* Iterate */
	@Override
	public Iterator<NVBase> iterator() {
		return getValue().iterator();
	}
	
	/* Type Specific */
	public static NVList from( String... values ) {
		NVList		lcl_l		= new NVList();
		for ( String v : values ) {
			lcl_l.add( v );
		}
		return lcl_l;
	}
	
	public static NVList from( Integer... values ) {
		NVList		lcl_l		= new NVList();
		for ( Integer v : values ) {
			lcl_l.add( v );
		}
		return lcl_l;
	}

	public static NVList from( Double... values ) {
		NVList		lcl_l		= new NVList();
		for ( Double v : values ) {
			lcl_l.add( v );
		}
		return lcl_l;
	}
	
	public static NVList from( NVObject... values ) {
		NVList		lcl_l		= new NVList();
		for ( NVObject v : values ) {
			lcl_l.add( v );
		}
		return lcl_l;
	}
	
	/* Every element is added as an NVString via its toString. */
	public static NVList fromList( List values ) {
		NVList		lcl_l		= new NVList();
		// A null list gives an empty NVList rather than null.
		if ( values == null )
			return lcl_l;
		for ( Object v : values ) {
			lcl_l.add( v.toString() );
		}
		return lcl_l;
	}
	
}
