/*
 * Checks BTLangUtil's reflection helpers on a small Base and Child pair. It covers annotated
 * methods, fields and parameters, invoking methods, converting strings to types, and reading
 * generic field types. It also covers walking class chains, filtering lists by type, building
 * arrays and maps, and serialising to bytes and back.
 */
package com.jalrinix.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BTLangUtilTest {

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Mark {
	}

	public static class Base {
		@Mark
		int a;
		int calls;

		@Mark
		public void touch(int by, @Mark String why) {
			calls += by;
		}

		public void fail() {
			throw new IllegalStateException("inside");
		}
	}

	public static class Child extends Base {
		@Mark
		String b;
		Map<String, Integer> map;
		List<String> list;
		List<? extends Number> wild;
	}

	@Test
	public void annotatedMethodsAndFields() throws Exception {
		// Only touch carries Mark, and it is found through Child, so inherited methods are
		// searched.
		List<Method> methods = BTLangUtil.getMethodsWithAnnotationsPresent(Child.class, Mark.class);
		assertEquals(1, methods.size());
		assertEquals("touch", methods.get(0).getName());
		List<String> fields = new ArrayList<>();
		for (Field f : BTLangUtil.getFieldsWithAnnotationsPresent(new Child(), Mark.class)) {
			fields.add(f.getName());
		}
		// Fields come from the object's own class before its superclass: b, then a.
		assertEquals(List.of("b", "a"), fields);
		List<Mark> marks = new ArrayList<>();
		BTLangUtil.getRegisteredAnnotationsFrom(Child.class, marks, Mark.class);
		assertEquals(1, marks.size());
		// Index 1 is the why parameter; by carries no mark.
		assertEquals(List.of(1), BTLangUtil.getMethodParameterIndicesWithAnnotationPresent(methods.get(0), Mark.class));
	}

	@Test
	public void numberChecks() {
		assertTrue(BTLangUtil.isNumber("12") && BTLangUtil.isNumber("0.25"));
		// isNumber accepts only digits with an optional inner dot. Signs, exponents, suffixes,
		// empty text and a dot at either end are all refused.
		for (String text : new String[] {"-1", "1e3", "3.5f", "", "3.", ".5"}) {
			assertFalse(text, BTLangUtil.isNumber(text));
		}
		assertTrue(BTLangUtil.isFloat("3.5f"));
		assertFalse(BTLangUtil.isInt("3.5"));
	}

	@Test
	public void invokeAndTypeConversion() throws Exception {
		Base base = new Base();
		Method touch = Base.class.getMethod("touch", int.class, String.class);
		assertTrue(BTLangUtil.invoke(base, touch, new Object[] {3, "why"}));
		assertEquals(3, base.calls);
		// invoke returns false rather than throwing, both for a wrong argument count and when the
		// method itself throws.
		assertFalse(BTLangUtil.invoke(base, touch, new Object[] {3}));
		assertFalse(BTLangUtil.invoke(base, Base.class.getMethod("fail"), new Object[0]));

		assertEquals(2.5, BTLangUtil.transformStringToType("2.5", double.class));
		assertEquals(2.5f, BTLangUtil.transformStringToType("2.5", Float.class));
		assertEquals(42, BTLangUtil.transformStringToType("42", int.class));
		assertEquals("42", BTLangUtil.transformStringToType("42", String.class));
		// Long is not converted; the result is null.
		assertNull(BTLangUtil.transformStringToType("42", Long.class));
	}

	@Test
	public void genericTypesAndClassChains() {
		assertEquals(List.of(String.class, Integer.class), BTLangUtil.getMapTypes(Child.class.getName(), "map"));
		assertEquals(String.class, BTLangUtil.getCollectionType(new Child(), "list"));
		// A wildcard element type gives null, and so does a field that is not a collection.
		assertNull(BTLangUtil.getCollectionType(Child.class, "wild"));
		assertNull(BTLangUtil.getCollectionType(Child.class, "a"));

		assertEquals(List.of(Child.class, Base.class, Object.class), BTLangUtil.getObjectClassChain(new Child()));
		List<Class<?>> bottomUp = new ArrayList<>();
		BTLangUtil.classChainBottomToTop(Child.class, (clazz, obj) -> bottomUp.add(clazz));
		assertEquals(List.of(Object.class, Base.class, Child.class), bottomUp);

		assertTrue(BTLangUtil.isClassOf(Base.class, new Child()));
		// With an object, isClassOf walks only the superclass chain. ArrayList's chain holds no
		// List because List is an interface, so this is false.
		assertFalse(BTLangUtil.isClassOf(List.class, new ArrayList<Object>()));
		assertTrue(BTLangUtil.isClassOf(Base.class, Child.class));
		assertFalse(BTLangUtil.isClassOf(Child.class, Base.class));
		assertEquals(List.class, BTLangUtil.testFirstClass(new ArrayList<Object>(), c -> c == List.class));
		List<Object> mixed = List.of(new Child(), new Base(), "x");
		// Only exact class matches count, so the Child is not taken as a Base, leaving the plain
		// Base as the one match.
		assertEquals(1, BTLangUtil.getObjectsOfTypeFromList(Base.class, mixed).size());
		assertSame(mixed.get(1), BTLangUtil.getFirstObjectOfTypeFromList(Base.class, mixed));
	}

	@Test
	public void arraysMapsAndSerialising() throws Exception {
		StringBuilder[] fresh = BTLangUtil.arrayOf(2, StringBuilder.class);
		// Without a template each slot gets its own new instance; with one, every slot holds that
		// same object.
		assertNotSame(fresh[0], fresh[1]);
		String[] same = BTLangUtil.arrayOf(2, String.class, "x");
		assertSame(same[0], same[1]);

		assertEquals(Map.of("a", 1, "b", 2), BTLangUtil.asMap("a", 1, "b", 2));
		// An odd number of arguments gives null instead of a map.
		assertNull(BTLangUtil.asMap("a"));

		ArrayList<Integer> list = new ArrayList<>(List.of(1, 2));
		assertEquals(list, BTLangUtil.toObject(BTLangUtil.toByteArray(list)));
	}
}
