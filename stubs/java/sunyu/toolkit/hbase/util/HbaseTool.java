package sunyu.toolkit.hbase.util;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for sunyu's HbaseTool (HBase queried with SQL-like scans); HBase can't be had here.
 * Each HBase table is a MariaDB table (rowKey plus a varchar column per qualifier) in the database that
 * zookeeper ("host:port") and znode ("/database") name. It reads
 * "select cols|* from table#family where startRowKey='A' and stopRowKey='B' [and col op value]... [order by rowKey desc] [limit n]":
 * both row keys inclusive, A > B a reverse scan, each row holding rowKey and its non-null cells.
 */
public class HbaseTool {
    private static final Pattern SQL = Pattern.compile("(?is)select\\s+(.+?)\\s+from\\s+(\\w+)#\\w+\\s+where\\s+(.+?)(?:\\s+order\\s+by\\s+rowKey\\s+(asc|desc))?(?:\\s+limit\\s+(\\d+))?\\s*");
    private static final Pattern CONDITION = Pattern.compile("`?(\\w+)`?\\s*(=|!=|<>|>=|<=|>|<)\\s*('[^']*'|-?[\\d.]+)");
    private static final Pattern COLUMN = Pattern.compile("`?(\\w+)`?");
    private final String url;

    public HbaseTool(String zookeeper, String znode, int threads, Object conf) {
        url = "jdbc:mariadb://" + zookeeper + znode + "?user=root";
    }

    public List<Map<String, String>> select(String sql, Object conf) {
        List<Map<String, String>> rows = new ArrayList<>();
        select(sql, conf, rows::add);
        return rows;
    }

    public void select(String sql, Object conf, Consumer<Map<String, String>> rowCallback) {
        try (Connection connection = DriverManager.getConnection(url);
             ResultSet rs = prepare(connection, sql, false).executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    String value = rs.getString(i);
                    if (value != null) {
                        row.put(meta.getColumnLabel(i), value);
                    }
                }
                rowCallback.accept(row);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public long count(String sql) {
        try (Connection connection = DriverManager.getConnection(url);
             ResultSet rs = prepare(connection, sql, true).executeQuery()) {
            rs.next();
            return rs.getLong(1);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private PreparedStatement prepare(Connection connection, String sql, boolean count) throws SQLException {
        Matcher m = SQL.matcher(sql.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("unsupported hbase sql: " + sql);
        }
        String start = null;
        String stop = null;
        List<String> where = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String condition : m.group(3).split("(?i)\\s+and\\s+")) {
            Matcher c = CONDITION.matcher(condition.trim());
            if (!c.matches()) {
                throw new IllegalArgumentException("unsupported hbase condition: " + condition);
            }
            String v = c.group(3);
            Object value = v.startsWith("'") ? v.substring(1, v.length() - 1) : new BigDecimal(v);
            if (c.group(1).equalsIgnoreCase("startRowKey")) {
                start = (String) value;
            } else if (c.group(1).equalsIgnoreCase("stopRowKey")) {
                stop = (String) value;
            } else {
                where.add("`" + c.group(1) + "` " + c.group(2) + " ?");
                values.add(value);
            }
        }
        if (start == null || stop == null) {
            throw new IllegalArgumentException("startRowKey and stopRowKey are required: " + sql);
        }
        boolean reverse = start.compareTo(stop) > 0;
        where.add(0, "rowKey between ? and ?");
        values.add(0, reverse ? stop : start);
        values.add(1, reverse ? start : stop);

        boolean all = count || m.group(1).trim().equals("*");
        StringBuilder columns = new StringBuilder(count ? "count(*)" : all ? "*" : "rowKey");
        if (!all) {
            for (String column : m.group(1).split(",")) {
                Matcher c = COLUMN.matcher(column.trim());
                if (!c.matches()) {
                    throw new IllegalArgumentException("unsupported hbase column: " + column);
                }
                columns.append(",`").append(c.group(1)).append('`');
            }
        }
        String query = "select " + columns + " from `" + m.group(2) + "` where " + String.join(" and ", where);
        if (!count) {
            query += " order by rowKey " + (reverse || "desc".equalsIgnoreCase(m.group(4)) ? "desc" : "asc")
                    + (m.group(5) == null ? "" : " limit " + m.group(5));
        }
        PreparedStatement statement = connection.prepareStatement(query);
        for (int i = 0; i < values.size(); i++) {
            statement.setObject(i + 1, values.get(i));
        }
        return statement;
    }
}
