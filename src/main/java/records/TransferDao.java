/*
 * Room DAO with two writes: save replaces any row that shares the bean's primary key, and
 * deleteByPath removes every row with exactly that path.
 */
package records;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean;

/** History of transferred files (table TransferBean of TransferredDatabase). */
@Dao
public interface TransferDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(TransferBean bean);

    /**
     * A null path matches no row, since SQL equality with NULL is never true.
     */
    @Query("DELETE FROM TransferBean WHERE path = :path")
    void deleteByPath(String path);
}
