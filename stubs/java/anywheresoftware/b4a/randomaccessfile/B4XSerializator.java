// Stand-in for the B4A runtime's B4XSerializator: turns objects into bytes and back, in a format of its own
// (a type tag before each value, written with a DataOutputStream and deflated).
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class B4XSerializator {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, BOOLEAN = 6,
            BYTE = 7, SHORT = 8, CHAR = 9, BYTES = 10, LIST = 11, MAP = 12, TYPE = 13;

    public B4XSerializator() {
    }

    public byte[] ConvertObjectToBytes(Object o) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes));
            write(out, o);
            out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytes.toByteArray();
    }

    public Object ConvertBytesToObject(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(data)));
            return read(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof anywheresoftware.b4a.objects.collections.List)
            o = ((anywheresoftware.b4a.objects.collections.List) o).getObject();
        else if (o instanceof anywheresoftware.b4a.objects.collections.Map)
            o = ((anywheresoftware.b4a.objects.collections.Map) o).getObject();
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) o);
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) o);
        } else if (o instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) o);
        } else if (o instanceof Character) {
            out.writeByte(CHAR);
            out.writeChar((Character) o);
        } else if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            out.writeByte(BYTES);
            out.writeInt(b.length);
            out.write(b);
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list)
                write(out, item);
        } else if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            ArrayList<Field> fields = new ArrayList<Field>();
            for (Field f : o.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()))
                    fields.add(f);
            }
            if (fields.isEmpty())
                throw new RuntimeException("Cannot serialize object of type " + o.getClass().getName());
            out.writeByte(TYPE);
            writeString(out, o.getClass().getName());
            out.writeInt(fields.size());
            try {
                for (Field f : fields) {
                    writeString(out, f.getName());
                    write(out, f.get(o));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case STRING:
                return readString(in);
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case FLOAT:
                return in.readFloat();
            case BOOLEAN:
                return in.readBoolean();
            case BYTE:
                return in.readByte();
            case SHORT:
                return in.readShort();
            case CHAR:
                return in.readChar();
            case BYTES: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case LIST: {
                int n = in.readInt();
                ArrayList<Object> list = new ArrayList<Object>(n);
                for (int i = 0; i < n; i++)
                    list.add(read(in));
                return list;
            }
            case MAP: {
                int n = in.readInt();
                LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
                for (int i = 0; i < n; i++) {
                    Object key = read(in);
                    map.put(key, read(in));
                }
                return map;
            }
            case TYPE: {
                String className = readString(in);
                try {
                    Object o = Class.forName(className).getDeclaredConstructor().newInstance();
                    int n = in.readInt();
                    for (int i = 0; i < n; i++) {
                        Field f = o.getClass().getField(readString(in));
                        f.set(o, read(in));
                    }
                    return o;
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
            default:
                throw new RuntimeException("Unknown type tag: " + tag);
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
