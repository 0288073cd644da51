/*
 * Builds a small named-value tree describing a person and prints it as JSON. It then reads one
 * nested value back with a dotted path query and wraps the tree in an ok result envelope. Finally
 * it checks that envelope's status, printing one line per step.
 */
import com.jalrinix.comm.result.ResultPackageUtil;
import com.jalrinix.json.util.BTJsonUtils;
import com.jalrinix.types.namedvalue.NVList;
import com.jalrinix.types.namedvalue.NVObject;
import com.jalrinix.types.namedvalue.NVQuery;
import com.jalrinix.types.namedvalue.stringtranslators.NVJsonStringTranslator;

/** Builds a named-value tree, prints it as JSON, reads a value back and wraps it in a result. */
public class Example {
    public static void main(String[] args) {
        NVObject person = NVObject.make()
                .with("name", "Ada")
                .with("age", 36)
                .with("address", NVObject.make().with("city", "London"))
                .with("languages", NVList.from("en", "fr"));

        System.out.println(new NVJsonStringTranslator().to(person));

        // The dotted path goes from the root into the nested address object and takes its city
        // member, so this line prints London.
        String city = NVQuery.obj(person).find("address.city").asString();
        System.out.println("address.city = " + city);

        String result = ResultPackageUtil.ok(person);
        System.out.println("status ok: " + BTJsonUtils.checkThatStatusIsOK(result));
    }
}
