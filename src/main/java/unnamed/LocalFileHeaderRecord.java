/*
 * Zip record whose constructor fixes its type to the local file header.
 */
package unnamed;

public class LocalFileHeaderRecord extends ZipRecordBase {

    public LocalFileHeaderRecord() {
        setRecordType(ZipRecordType.LOCAL_FILE_HEADER);
    }
}
