/*
 * Builds read/write adapters for Map types. The factory method a(context, token) returns null for
 * tokens whose raw type is not a Map. Otherwise it resolves the key and value types, gets adapters
 * for both from the context, gets a map constructor from the stored provider factory, and wraps
 * them all in inner class a. Reading accepts either an object of entries or an array of [key,
 * value] pairs and rejects duplicate keys. Writing emits an object named by String.valueOf(key)
 * unless the complex-keys flag is set; with the flag set, keys are first turned into elements, and
 * the pair-array form is used when any key element reports i() or j().
 */
package com.tencent.lbssearch.a.a.b.a;

import com.tencent.lbssearch.a.a.q;
import com.tencent.lbssearch.a.a.t;
import com.tencent.lbssearch.a.a.w;
import com.tencent.lbssearch.a.a.x;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class f implements x
{
    /**
     * Asked once per Map token for the provider that creates new map instances when reading.
     */
    private final com.tencent.lbssearch.a.a.b.c a_4;
    /**
     * When false, keys are written as String.valueOf names; when true, keys go through the key
     * adapter first and may force the pair-array form.
     */
    private final boolean b_3;

    public f(com.tencent.lbssearch.a.a.b.c mapProviderFactory, boolean complexMapKeys)
    {
        this.a_4 = mapProviderFactory;
        this.b_3 = complexMapKeys;
    }

    // boolean keys get their own adapter
    private w<?> a(com.tencent.lbssearch.a.a.f context, Type type)
    {
        // Any key type other than boolean or Boolean is looked up from the context by its type
        // token, the same way the value type is.
        return type != boolean.class && type != Boolean.class ? context.a(com.tencent.lbssearch.a.a.c.a.a(type)) : l.f;
    }

    @Override
    public <T> w<T> a(com.tencent.lbssearch.a.a.f context, com.tencent.lbssearch.a.a.c.a<T> token)
    {
        Type type = token.b();
        a adapter;
        // Non-Map tokens yield null, so callers must handle a null adapter.
        if (!Map.class.isAssignableFrom(token.a()))
        {
            adapter = null;
        }
        else
        {
            // Index 0 of the resolved pair is the key type and index 1 the value type, as used
            // below.
            Type[] keyAndValueTypes = com.tencent.lbssearch.a.a.b.b.b(type, com.tencent.lbssearch.a.a.b.b.e(type));
            w<?> keyAdapter = a(context, keyAndValueTypes[0]);
            w valueAdapter = context.a(com.tencent.lbssearch.a.a.c.a.a(keyAndValueTypes[1]));
            com.tencent.lbssearch.a.a.b.h mapProvider = a_4.a(token);
            adapter = new a<>(context, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, mapProvider);
        }
        return adapter;
    }

    /**
     * Reads and writes one Map type. The key and value adapters are each wrapped in k with their
     * declared types, and all reads and writes go through these wrappers.
     */
    private final class a<K, V> extends w
    {
        private final com.tencent.lbssearch.a.a.f b_3;
        private final Type c;
        private final Type d;
        private final w<K> e_3;
        private final w<V> f_2;
        private final com.tencent.lbssearch.a.a.b.h<? extends Map<K, V>> g;

        public a(com.tencent.lbssearch.a.a.f context, Type keyType, w<K> keyAdapter, Type valueType, w<V> valueAdapter,
                com.tencent.lbssearch.a.a.b.h<? extends Map<K, V>> mapProvider)
        {
            this.b_3 = context;
            c = keyType;
            this.d = valueType;
            e_3 = new k<>(context, keyAdapter, keyType);
            f_2 = new k<>(context, valueAdapter, valueType);
            this.g = mapProvider;
        }

        // turns a primitive or null key element into its string form
        private String a(com.tencent.lbssearch.a.a.l element)
        {
            String result;
            // Only two shapes may reach this helper: a k() element whose primitive is q(), a() or
            // r(), or an l() element, which becomes the string "null"; anything else throws
            // AssertionError.
            if (element.k())
            {
                q primitive = element.o();
                if (primitive.q())
                {
                    result = String.valueOf(primitive.b());
                }
                else if (primitive.a())
                {
                    result = Boolean.toString(primitive.h());
                }
                else
                {
                    if (!primitive.r())
                    {
                        throw new AssertionError();
                    }
                    result = primitive.c();
                }
            }
            else
            {
                if (!element.l())
                {
                    throw new AssertionError();
                }
                result = "null";
            }
            return result;
        }

        public Map<K, V> a(com.tencent.lbssearch.a.a.d.a reader) throws IOException
        {
            // The token is only peeked here, so the branch taken below decides how the container
            // is opened.
            com.tencent.lbssearch.a.a.d.b peeked = reader.f();
            Map map;
            if (peeked == com.tencent.lbssearch.a.a.d.b.NULL)
            {
                // A null token yields a null map, not an empty one.
                reader.j();
                map = null;
            }
            else
            {
                // A new map comes from the provider only for non-null input.
                map = g.a();
                if (peeked == com.tencent.lbssearch.a.a.d.b.BEGIN_ARRAY)
                {
                    // entries stored as an array of [key, value] pairs
                    reader.a();
                    while (reader.e())
                    {
                        reader.a();
                        Object key = e_3.b(reader);
                        // put returns the previous value, so a second entry with an equal key
                        // throws t naming that key.
                        if (map.put(key, f_2.b(reader)) != null)
                        {
                            throw new t("duplicate key: " + key);
                        }
                        reader.b();
                    }
                    reader.b();
                }
                else
                {
                    reader.c();
                    while (reader.e())
                    {
                        // Object-form keys are read through the same key adapter as array-form
                        // keys, after this call on the reader.
                        com.tencent.lbssearch.a.a.b.e.a_4.a(reader);
                        Object key = e_3.b(reader);
                        if (map.put(key, f_2.b(reader)) != null)
                        {
                            throw new t("duplicate key: " + key);
                        }
                    }
                    reader.d();
                }
            }
            return map;
        }

        @Override
        public void a(com.tencent.lbssearch.a.a.d.c writer, Object value) throws IOException
        {
            // Casts to Map and delegates to the typed writer below; a non-Map value throws
            // ClassCastException.
            a(writer, (Map) value);
        }

        public void a(com.tencent.lbssearch.a.a.d.c writer, Map<K, V> map) throws IOException
        {
            // One index shared by whichever of the two output loops runs.
            int i = 0;
            if (map == null)
            {
                // A null map is handed to writer.f() and nothing else is written.
                writer.f();
            }
            else if (!f.this.b_3)
            {
                writer.d();
                for (Map.Entry<K, V> entry : map.entrySet())
                {
                    // String.valueOf gives "null" for a null key and toString() for others, so two
                    // distinct keys with the same string form produce repeated names.
                    writer.a(String.valueOf(entry.getKey()));
                    f_2.a(writer, entry.getValue());
                }
                writer.e();
            }
            else
            {
                // Keys and values are gathered in parallel lists in entry-set order, so index i in
                // both refers to the same entry.
                List keys = new ArrayList<>(map.size());
                List values = new ArrayList<>(map.size());
                int hasComplexKeys = 0;
                for (Map.Entry<K, V> entry : map.entrySet())
                {
                    com.tencent.lbssearch.a.a.l keyElement = e_3.a(entry.getKey());
                    keys.add(keyElement);
                    values.add(entry.getValue());
                    // Once any key element reports i() or j(), the OR keeps the flag at 1; for
                    // example, per-key results 0, 1, 0 leave hasComplexKeys at 1.
                    hasComplexKeys = (!keyElement.i() && !keyElement.j() ? 0 : 1) | hasComplexKeys;
                }
                if (hasComplexKeys != 0)
                {
                    // complex keys are written as an array of [key, value] pairs
                    writer.b();
                    for (; i < keys.size(); i++)
                    {
                        writer.b();
                        // Keys are written from the stored element through b.j.a, so the key
                        // adapter is not called a second time.
                        com.tencent.lbssearch.a.a.b.j.a((com.tencent.lbssearch.a.a.l) keys.get(i), writer);
                        f_2.a(writer, values.get(i));
                        writer.c();
                    }
                    writer.c();
                }
                else
                {
                    writer.d();
                    for (; i < keys.size(); i++)
                    {
                        // Each key element is named by the string helper above, which holds only
                        // because no key reported i() or j().
                        writer.a(a((com.tencent.lbssearch.a.a.l) keys.get(i)));
                        f_2.a(writer, values.get(i));
                    }
                    writer.e();
                }
            }
        }

        @Override
        public Object b(com.tencent.lbssearch.a.a.d.a reader) throws IOException
        {
            // Read entry point of the base type; it delegates to the typed reader above.
            return a(reader);
        }
    }
}
