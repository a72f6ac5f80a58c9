// Stand-in for the table library's file data source (third-party, not available): a read-only table
// read from a text file. The first line holds the column labels, every further line a row; the items
// of a line are separated by '|'. A row with more items than there are labels makes the file invalid.
package jclass.table3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jclass.util.JCVector;

public class BeanFileDataSource extends VectorDataSource {

    private String name;

    public BeanFileDataSource(String name, InputStream in) throws IOException {
	this.name = name;
	BufferedReader r = new BufferedReader(new InputStreamReader(in));
	try {
	    String line = r.readLine();
	    if (line == null)
		throw new IOException("no column labels in " + name);
	    columnLabels = JCTblConverter.toVector(line, '|');
	    columns = columnLabels.size();
	    while ((line = r.readLine()) != null) {
		JCVector row = JCTblConverter.toVector(line, '|');
		if (row.size() > columns)
		    throw new IOException("line " + (rows + 2) + " has " + row.size() + " items, not "
					  + columns);
		cells.addElement(row);
		rows++;
	    }
	} finally {
	    r.close();
	}
    }

    public String getName() {
	return name;
    }
}
