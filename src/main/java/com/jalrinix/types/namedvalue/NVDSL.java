/*
 * Builds NVObjects from plain Java objects by reflection, driven by a comma-separated term string
 * such as "name, contact.firstName as first, size()". parseObject runs parseTerm on each comma
 * part. parseTerm resolves the part's first word through getTermPart, invokes it, and stores the
 * result under the last segment's name or under the alias given after "as". getTermPart walks
 * dotted paths: each segment is invoked and its result becomes the next TermPart's parent. list
 * repeats obj for every element.
 */
package com.jalrinix.types.namedvalue;

import com.jalrinix.log.BTLog;
import com.jalrinix.types.tuples.Tuple2;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.text.WordUtils;

public class NVDSL {
	
	public static NVObject obj( Object clO, String strTerm ) {
		return new NVDSL().parseObject( clO, strTerm );
	}
	
	/**
	 * Re-parses the same term for each element, so each element gets its own NVObject; a null
	 * element yields an empty object.
	 */
	public static NVList list( Iterable<?> claObjs, String strTerm ) {
		NVList		lclR			= new NVList();
		for ( Object clO : claObjs ) {
			lclR.add( obj( clO, strTerm ) );
		}
		return lclR;
	}

	private NVDSL() {
		super();
		BTLog.setLevel( NVDSL.class, BTLog.Level.error );
	}
	
	/**
	 * Terms are split only on commas, so no path or alias can contain one; a later term producing
	 * the same key replaces the earlier map entry.
	 */
	private NVObject parseObject( Object clO, String term ) {
		NVObject	clR			= new NVObject();
		if ( clO == null )
			return clR;
		String[]	lstraTerms	= term.split( "," );
		for ( String lstrTerm : lstraTerms ) {
			BTLog.debug( this, "parseObject", "term part = " + lstrTerm );
			parseTerm( clO, clR, lstrTerm );
		}
		
		return clR;
	}
	
	private void parseTerm( Object clO, NVObject clR, String strTerm ) {
		// Splitting on single spaces turns "getX as y" into three words, but "getX  as y" with two
		// spaces gives four, so the alias is ignored and the key stays "getX".
		String[]		lstrMethodName	= strTerm.trim().split( " " );
		if (lstrMethodName.length == 0 ) {
			BTLog.error( this, "parseTerm", 
					strTerm + " cannot be split for spaces" );
			return;
		}
		BTLog.debug( this, "parseTerm", "split term for method name " + Arrays.toString(lstrMethodName) );

		/*
		 * lstrMethodName[0] dictates the object to work on
		 * 
		 * NOTE: can have objects within contexts and execute methods from their:
		 * 		innerProperty.getObject().getContact().getFirstName()
		 * 
		 */
		TermPart 		lcl_p				= getTermPart( clO, lstrMethodName[0] );
		if ( lcl_p == null )
			return;
		
		Tuple2<String, Object> lcl_out		= new Tuple2<String, Object>( "", null );
		Object			lcl_invR			= lcl_p.invokeOnTerm();
		// Unlike NVObject.put, a null result leaves the key out instead of storing "NULL"; a
		// missing method also ends here, because invokeOnTerm returns null on failure.
		if ( lcl_invR == null ) {
			BTLog.debug( this, "parseTerm", "null for " + lcl_p.getName() );
			return;
		}
		
		// Named values are nested as they are; any other result is flattened to its toString text
		// and later wrapped as an NVString.
		if ( lcl_invR instanceof NVBase ) {
			lcl_out.v2			= lcl_invR;
		} else {
			lcl_out.v2			= lcl_invR.toString();
		}

		// For a dotted path this is only the final segment, so "contact.firstName" is stored as
		// "firstName"; a trailing "()" is not part of the name.
		lcl_out.v1			= lcl_p.getName();
		/*
		 * 		this can be called in two ways:
		 * 				SIMPLE:
		 * 						getSomething
		 * 						someObject
		 * 
		 * 				NAMED:
		 * 						getSomething as named_something
		 * 						someObject as x
		 */
		
		if ( lstrMethodName.length == 3
				&& lstrMethodName[1].indexOf( "as" ) != -1 ) {
			// The middle word only has to contain "as"; the third word then becomes the key.
			lcl_out.v1				= lstrMethodName[2].trim();
		}
		if ( lcl_out.v2 instanceof String ) {
			clR.with( lcl_out.v1, (String)lcl_out.v2 );		
		} else {
			clR.with( lcl_out.v1, (NVBase)lcl_out.v2 );
		}
		
	}
	
	private TermPart getTermPart( Object clO, String strTerm ) {
		String			lstrT		= strTerm.trim();
		if ( lstrT.isEmpty() )
			return null;
		BTLog.debug( this, "getTermPart", "TERM_" + lstrT + "_TERM" );
		TermPart		lcl_invoke			= new TermPart( clO );
		char			lc_c;
		for ( int li_index = 0; li_index < lstrT.length(); li_index += 1 ) {
			lc_c					= lstrT.charAt( li_index );
		
			switch( lc_c ) {
			// Only an empty argument list is accepted; it switches the part to a direct method
			// call and steps past the ")".
			case '(' :
				if ( li_index + 1 >= lstrT.length() || lstrT.charAt( li_index + 1 ) != ')' ) {
					BTLog.error( this, "getObjectResut", 
							"( not closed by a ) for method, term = " + lstrT );
					return null;
				}
				lcl_invoke.setAsProperty( false );
				li_index						+= 1;
				break;

			// Resolves what was read so far on its parent and recurses on the rest with that
			// result as the new parent, so "a.b.c" calls getA, then getB on its result, and
			// returns the uninvoked TermPart for "c".
			case '.' :
				Object			lcl_o				= lcl_invoke.invokeOnTerm();
				if ( lcl_o == null ) {
					BTLog.error( this, "getObjectResut", 
							"parent object is null, term = " + lstrT );
					return null;
				}
				String			lstrRest		= lstrT.substring( li_index + 1 );
				return getTermPart( lcl_o, lstrRest );
				
			case ' ' :
				BTLog.error( this, "getObjectResut", 
						"no spaces allowed in term name, term = " + lstrT );
				return null;

			default :
				lcl_invoke.getNameBuffer().append( lc_c );
				break;
			}			
		}
		
		return lcl_invoke;
	}
	
	private Tuple2<String, String>		getFromNamed( String methodName, Object cl_o ) {
		String[] lstraParts = methodName.split( " as " );
		Tuple2<String, String> lcl_r = getFromSimple( lstraParts[0].trim(), cl_o );
		lcl_r.setV1( lstraParts[1].trim() );
		return lcl_r;
	}
	
	/**
	 * Calls the public no-argument getter for methodName and pairs the name with the result's
	 * text, or "NULL" for a null result; any exception prints a stack trace and returns null.
	 */
	private Tuple2<String, String> 		getFromSimple( String methodName, Object cl_o ) {
		try {
			Method lcl_m = cl_o.getClass().getMethod( constructMethodName( methodName ));
			Object lcl_r = lcl_m.invoke( cl_o );
			return new Tuple2<String, String>( methodName, (lcl_r == null ? "NULL" : lcl_r).toString() );
		} catch ( Exception e ) {
			e.printStackTrace();
			BTLog.debug( this, "getFromSimple", "Exception : " + e.getMessage() );
			return null;
		}
	}

	
	private String						constructMethodName( String orig ) {
		return "get" + WordUtils.capitalize( orig );
	}
	
	
	private class TermPart {
		private Object			parent			= null;
		private StringBuilder	nameBuffer		= new StringBuilder();
		private boolean			asProperty		= true;
		public TermPart( Object cl_par ) {
			super();
			this.parent			= cl_par;
			this.asProperty		= true;
		}
		public boolean isAsProperty() {
			return asProperty;
		}
		public void setAsProperty(boolean asProperty) {
			this.asProperty = asProperty;
		}
		public StringBuilder getNameBuffer() {
			return nameBuffer;
		}
		
		public String	getName() {
			return nameBuffer.toString();
		}
	
		/**
		 * getAccessibleMethod returns null when no public no-argument method matches, so a missing
		 * method fails inside the try and, like any invocation error, is logged and becomes null.
		 */
		public Object 	invokeOnTerm() {
			if ( this.parent == null ) {
				return null;
			}
			try {
				Method		lcl_m		= null;
				if ( this.asProperty == false ) {
					lcl_m			= MethodUtils.getAccessibleMethod(
							parent.getClass(),
							nameBuffer.toString(),
							new Class[] {}
						);
				} else {
					// The property form prefixes "get" and capitalises the first letter, so
					// "firstName" calls getFirstName; "is" getters are not tried.
					lcl_m			= MethodUtils.getAccessibleMethod(
							this.parent.getClass(), 
							"get" + WordUtils.capitalize(nameBuffer.toString()),
							new Class[] {}
						);			
				}
				return lcl_m.invoke( this.parent );
			} catch ( Exception e ) {
				BTLog.error( this, "invokeOnTerm", "An error occurred accessing " + this.toString() );
				return null;
			}
		}
		
		@Override
		public String	toString() {
			return "TermPart [parent=" + parent + ", nameBuffer="
					+ nameBuffer + ", asProperty=" + asProperty + "]";
		}
	}
			

}
