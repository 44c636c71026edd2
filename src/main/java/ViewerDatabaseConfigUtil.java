/*
 * Writes the ORMLite table configuration for the persisted model and operation classes in CLASSES
 * to a file named ormlite_config.txt when run as a standalone program through main.
 */
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.eldarex.sah.android.library.operation.FolioArchive;
import com.eldarex.sah.android.library.operation.FolioDownload;
import com.eldarex.sah.android.library.operation.FolioUpdate;
import com.eldarex.sah.android.library.operation.SectionDownload;
import com.eldarex.sah.android.library.operation.SectionUpdate;
import com.eldarex.sah.android.library.preview.FolioPreviewRecord;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.OtherFolioPart;
import com.eldarex.sah.android.model.Section;
import com.eldarex.sah.android.model.Subscription;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil
{
	/**
	 * Only classes listed here get an entry in the written file, so a newly persisted class must
	 * be added to this array before main is run again.
	 */
	private static final Class<?>[] CLASSES = new Class[]
	{
		FolioPreviewRecord.class, Folio.class, Article.class, Section.class, OtherFolioPart.class, SectionDownload.class, FolioDownload.class, FolioUpdate.class, FolioArchive.class ,SectionUpdate.class, Subscription.class
	};

	public static void main(String[] args) throws Exception
	{
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
