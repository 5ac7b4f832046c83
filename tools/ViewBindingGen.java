/*
 * Generates one Java view-binding source file per layout XML file. main first scans the Kotlin and
 * Java sources for imports of Binding classes to learn each binding's package, then parses each
 * layout. collect walks the layout's element tree to gather views with ids, and source renders the
 * class text. className, fieldName and viewType turn layout names, ids and tags into Java
 * identifiers and types. The packages map built first is shared by every later step.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Makes the view-binding classes from the layouts, as Android's view binding does: one class a
 * layout (activity_main.xml -> ActivityMainBinding) with inflate/bind/getRoot and a field for each
 * view that has an id (an included layout gets its own binding). The class goes to the package the
 * sources import it from (unnamed when nothing imports it).
 *
 * usage: java ViewBindingGen.java RES_DIR SOURCE_DIR OUT_DIR APP_PACKAGE
 */
public class ViewBindingGen {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Group 1 is the package, which must start lowercase, and group 2 is the class name ending in
     * Binding. The optional semicolon admits Kotlin imports, and MULTILINE makes ^ and $ match at
     * each line.
     */
    static final Pattern IMPORT = Pattern.compile("^import\\s+([a-z][\\w.]*)\\.(\\w+Binding)\\s*;?\\s*$", Pattern.MULTILINE);
    /**
     * Simple tags listed here resolve to their own package; viewType sends any other undotted tag
     * to android.widget.
     */
    static final Map<String, String> WIDGET_PACKAGES = Map.of(
            "View", "android.view", "ViewGroup", "android.view", "ViewStub", "android.view",
            "SurfaceView", "android.view", "TextureView", "android.view", "WebView", "android.webkit");

    /**
     * One generated field: its Java name, its fully qualified type, the raw resource id used for
     * lookup, and whether it is an include whose type is another binding class.
     */
    record Field(String name, String type, String id, boolean include) {}

    public static void main(String[] args) throws Exception {
        Path res = Paths.get(args[0]);
        Path src = Paths.get(args[1]);
        Path out = Paths.get(args[2]);
        String appPackage = args[3];
        Map<String, String> packages = new HashMap<>();
        try (Stream<Path> s = Files.walk(src)) {
            // putIfAbsent keeps the first import seen in walk order, so when two sources import
            // the same binding name from different packages, the first file visited decides.
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".kt") || x.toString().endsWith(".java"))::iterator) {
                Matcher m = IMPORT.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) packages.putIfAbsent(m.group(2), m.group(1));
            }
        }
        Path layouts = res.resolve("layout");
        // Without a layout directory nothing is generated, though the source scan has already run.
        if (!Files.isDirectory(layouts)) return;
        List<Path> files;
        try (Stream<Path> s = Files.list(layouts)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            String layout = f.getFileName().toString().replace(".xml", "");
            String cls = className(layout);
            // A binding that no source imports goes to the package literally named unnamed,
            // written under OUT_DIR/unnamed.
            String pkg = packages.getOrDefault(cls, "unnamed");
            var factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is required for getAttributeNS(ANDROID, "id") in collect to find
            // android:id.
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
            // LinkedHashMap keeps document order, which fixes the order of fields, constructor
            // parameters and lookups in the generated class.
            Map<String, Field> fields = new LinkedHashMap<>();
            boolean merge = root.getTagName().equals("merge");
            collect(root, fields, packages, true);
            // A merge root has no view of its own, so the binding's root is the parent it is
            // inflated into, typed as plain View.
            String rootType = merge ? "android.view.View" : viewType(root);
            Path dir = out.resolve(pkg.replace('.', '/'));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(cls + ".java"), source(pkg, cls, layout, rootType, merge, fields, appPackage));
        }
    }

    static void collect(Element e, Map<String, Field> fields, Map<String, String> packages, boolean isRoot) {
        String id = e.getAttributeNS(ANDROID, "id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String name = id.substring(id.indexOf('/') + 1);
            String field = fieldName(name);
            if (e.getTagName().equals("include")) {
                String layout = e.getAttribute("layout").replace("@layout/", "");
                String cls = className(layout);
                // An include field's type is the included layout's binding class, qualified with
                // its imported package or with unnamed.
                fields.putIfAbsent(field, new Field(field, packages.getOrDefault(cls, "unnamed") + "." + cls, name, true));
            } else {
                fields.putIfAbsent(field, new Field(field, viewType(e), name, false));
            }
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element child) collect(child, fields, packages, false);
        }
    }

    /**
     * TextView gives android.widget.TextView, WebView gives android.webkit.WebView, and a dotted
     * custom tag is kept as is. A generic view element uses its class attribute instead of the
     * tag, and a fragment tag becomes plain View.
     */
    static String viewType(Element e) {
        String tag = e.getTagName();
        if (tag.equals("view")) tag = e.getAttribute("class");
        if (tag.equals("fragment") || tag.equals("androidx.fragment.app.FragmentContainerView")) {
            return "androidx.fragment.app.FragmentContainerView".equals(tag) ? tag : "android.view.View";
        }
        if (tag.contains(".")) return tag;
        return WIDGET_PACKAGES.getOrDefault(tag, "android.widget") + "." + tag;
    }

    /**
     * Capitalises the first letter of each underscore-separated part and leaves the rest
     * unchanged. Empty parts are skipped, so activity_main gives ActivityMainBinding and item__2x
     * gives Item2xBinding.
     */
    static String className(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (part.isEmpty()) continue;
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }

    /**
     * Drops every underscore and upper-cases the character after one, unless nothing has been
     * written yet: user_name gives userName, _title gives title, a__b gives aB.
     */
    static String fieldName(String id) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : id.toCharArray()) {
            if (c == '_') { up = sb.length() > 0; continue; }
            sb.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return sb.toString();
    }

    static String source(String pkg, String cls, String layout, String rootType, boolean merge,
                         Map<String, Field> fields, String appPackage) {
        String r = appPackage + ".R";
        StringBuilder sb = new StringBuilder();
        sb.append("// Generated by tools/ViewBindingGen.java from res/layout/").append(layout).append(".xml\n");
        sb.append("package ").append(pkg).append(";\n\n");
        sb.append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n");
        // The trailing underscores in rootView_, root_ and the v_ locals keep them apart from
        // field names, since fieldName removes every underscore.
        sb.append("  private final ").append(rootType).append(" rootView_;\n");
        for (Field f : fields.values()) {
            sb.append("  public final ").append(f.type()).append(' ').append(f.name()).append(";\n");
        }
        sb.append("\n  private ").append(cls).append('(').append(rootType).append(" root_");
        for (Field f : fields.values()) sb.append(", ").append(f.type()).append(' ').append(f.name());
        sb.append(") {\n    this.rootView_ = root_;\n");
        for (Field f : fields.values()) sb.append("    this.").append(f.name()).append(" = ").append(f.name()).append(";\n");
        sb.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView_;\n  }\n\n");
        if (merge) {
            // A merge layout can only be inflated into a parent; the two-argument inflate attaches
            // its children to parent, and parent then serves as the root passed to bind.
            sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {\n");
            sb.append("    if (parent == null) throw new NullPointerException(\"parent\");\n");
            sb.append("    inflater.inflate(").append(r).append(".layout.").append(layout).append(", parent);\n");
            sb.append("    return bind(parent);\n  }\n\n");
        } else {
            sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n");
            sb.append("    return inflate(inflater, null, false);\n  }\n\n");
            sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n");
            // Inflating with attachToRoot false and adding the view afterwards makes the returned
            // root the layout's own view rather than parent.
            sb.append("    android.view.View root = inflater.inflate(").append(r).append(".layout.").append(layout).append(", parent, false);\n");
            sb.append("    if (attachToParent) parent.addView(root);\n");
            sb.append("    return bind(root);\n  }\n\n");
        }
        sb.append("  public static ").append(cls).append(" bind(android.view.View rootView) {\n");
        List<String> names = new ArrayList<>();
        for (Field f : fields.values()) {
            String find = "androidx.viewbinding.ViewBindings.findChildViewById(rootView, " + r + ".id." + f.id() + ")";
            // In a normal layout the root itself may carry one of the ids, so the lookup compares
            // rootView's own id before searching its children.
            if (!merge && fields.values().iterator().hasNext()) {
                find = "(rootView.getId() == " + r + ".id." + f.id() + " ? rootView : " + find + ")";
            }
            sb.append("    android.view.View v_").append(f.name()).append(" = ").append(find).append(";\n");
            sb.append("    if (v_").append(f.name()).append(" == null) throw new NullPointerException(\"Missing required view with ID: ")
                    .append(f.id()).append("\");\n");
            // An included layout is wrapped by calling its own binding's bind on the found view;
            // any other view is cast to its collected type.
            names.add(f.include() ? f.type() + ".bind(v_" + f.name() + ")" : "(" + f.type() + ") v_" + f.name());
        }
        // The arguments follow the constructor's parameter order, because both are built from
        // fields.values().
        sb.append("    return new ").append(cls).append("((").append(rootType).append(") rootView");
        for (String n : names) sb.append(", ").append(n);
        sb.append(");\n  }\n}\n");
        return sb.toString();
    }
}
