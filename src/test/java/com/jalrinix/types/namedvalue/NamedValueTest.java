/*
 * Tests the named-value tree, in which NVObject maps keys to values and can nest NVList and
 * further NVObjects. NVJsonStringTranslator writes the tree to JSON and reads it back, and
 * DumbString prints an indented readable dump. NVQuery follows dotted paths through objects or
 * parsed JSON, and NVDSL builds objects from plain Java objects using a field-spec string. The
 * round-trip assertions fix what the JSON writer and parser must preserve.
 */
package com.jalrinix.types.namedvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrinix.types.namedvalue.stringtranslators.DumbString;
import com.jalrinix.types.namedvalue.stringtranslators.NVJsonStringTranslator;

import java.util.Arrays;

import org.junit.Test;

public class NamedValueTest {

	private static NVObject sample() {
		// One value of each kind, including a string with a quote and a newline that must be
		// escaped and a long beyond int range.
		return NVObject.make()
				.with("s", "say \"hi\"\n")
				.with("i", 3)
				.with("l", 5000000000L)
				.with("d", 2.5)
				.with("b", true)
				.with("list", NVList.from(1, 2))
				.with("child", NVObject.make().with("city", "Paris"));
	}

	@Test
	public void jsonRoundTripKeepsEveryValue() {
		NVJsonStringTranslator json = new NVJsonStringTranslator();
		NVObject back = (NVObject) json.from(json.to(sample()));

		// The same keys must come back after the round trip.
		assertEquals(sample().keys(), back.keys());
		assertEquals("say \"hi\"\n", back.valueAsString("s"));
		// JSON whole numbers come back as Long, so 3 stored as an int returns as 3L.
		assertEquals(3L, back.value("i").getValue());
		assertEquals(5000000000L, back.value("l").getValue());
		assertEquals(2.5, back.value("d").getValue());
		assertEquals(true, back.value("b").getValue());
		NVList list = (NVList) back.value("list");
		// Elements are compared through toString so the check does not depend on which numeric
		// type they parse to.
		assertEquals(Arrays.asList("1", "2"), Arrays.asList(list.get(0).toString(), list.get(1).toString()));
		assertEquals("Paris", ((NVObject) back.value("child")).valueAsString("city"));
		// Exponent notation parses as a double: 1e-3 gives 0.001.
		assertEquals(0.001, json.from("1e-3").getValue());
	}

	@Test
	public void emptyContainersPrintAsJsonThatParsesBack() {
		NVJsonStringTranslator json = new NVJsonStringTranslator();
		// An empty object and an empty list must print as JSON that parses back to empty
		// containers.
		NVObject back = (NVObject) json.from(json.to(NVObject.make().with("o", NVObject.make()).with("e", new NVList())));
		assertTrue(((NVObject) back.value("o")).keys().isEmpty());
		assertEquals(0, ((NVList) back.value("e")).size());
	}

	@Test
	public void dumbStringPrintsTheReadableDump() {
		String dump = new DumbString().to(NVObject.make().with("n", 3).with("list", NVList.from("a", "b"))
				.with("child", NVObject.make().with("city", "Paris")));
		// Each key is tab-indented as "key:value"; list items sit space-separated inside brackets,
		// and a nested object's keys go one tab deeper, with its closing brace at the parent's
		// indent.
		assertTrue(dump, dump.contains("\tn:3\n"));
		assertTrue(dump, dump.contains("\tlist:[ a b ]\n"));
		assertTrue(dump, dump.contains("\t\tcity:Paris\n\t}"));
	}

	@Test
	public void dottedLookUpsOnObjectsAndJson() {
		NVObject o = NVObject.make().with("a", NVObject.make().with("b", 7).with("s", "x"));
		// find walks a then b; asInt and asStringStrict read the leaf value.
		assertEquals(7, NVQuery.obj(o).find("a.b").asInt());
		assertEquals("x", NVQuery.obj(o).find("a.s").asStringStrict());

		// From parsed JSON, a number with a decimal point reads as a double and a whole number as
		// a long.
		NVQuery q = NVQuery.string("{\"a\":{\"b\":2.5,\"n\":7,\"c\":[1,2],\"t\":false}}");
		assertEquals(2.5, q.find("a.b").asDouble(), 0);
		assertEquals(7L, q.find("a.n").asLong());
		assertEquals(2, q.find("a.c").asList().size());
		// A false boolean still counts as a found value, not an empty query.
		assertFalse(q.find("a.t").isEmpty());
	}

	@Test
	public void aMissingStepGivesAnEmptyQuery() {
		NVObject o = NVObject.make().with("a", NVObject.make().with("s", "x"));
		// A step that cannot resolve gives an empty query: a missing key at the start or end, a
		// step into a string, or an empty path.
		assertTrue(NVQuery.obj(o).find("z").isEmpty());
		assertTrue(NVQuery.obj(o).find("z.s").isEmpty());
		assertTrue(NVQuery.obj(o).find("a.s.t").isEmpty());
		assertTrue(NVQuery.obj(o).find("").isEmpty());
		// asString on an empty query returns the text "NULL".
		assertEquals("NULL", NVQuery.obj(o).find("a.z").asString());
	}

	public static class Person {
		private final String name;
		private final int age;
		private final Person boss;

		public Person(String name, int age, Person boss) {
			this.name = name;
			this.age = age;
			this.boss = boss;
		}
		public String getName() { return name; }
		public int getAge() { return age; }
		public Person getBoss() { return boss; }
		public String initial() { return name.substring(0, 1); }
	}

	@Test
	public void namedValuesFromPlainObjects() {
		Person ada = new Person("Ada", 36, new Person("Grace", 50, null));
		// The spec is comma-separated: a plain property, a rename with "as", a dotted path through
		// nested objects, and a no-argument method call; each entry gives one key, so four in
		// total.
		NVObject o = NVDSL.obj(ada, "name, age as years, boss.name as bossName, initial() as i");
		assertEquals("Ada", o.valueAsString("name"));
		// The int age comes back from valueAsString as "36".
		assertEquals("36", o.valueAsString("years"));
		assertEquals("Grace", o.valueAsString("bossName"));
		assertEquals("A", o.valueAsString("i"));
		assertEquals(4, o.keys().size());

		NVList list = NVDSL.list(Arrays.asList(ada, ada.getBoss()), "name, boss.name as bossName");
		assertEquals(2, list.size());
		NVObject grace = (NVObject) list.get(1);
		assertEquals("Grace", grace.valueAsString("name"));
		// Grace's boss is null, so boss.name cannot resolve and the key is left out rather than
		// stored as null.
		assertFalse("a null along the path skips the key", grace.hasKey("bossName"));
	}
}
