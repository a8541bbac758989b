CREATE TABLE ChapterContent (id INTEGER PRIMARY KEY, BookId INTEGER, ChapterId INTEGER, ChapterTitle BLOB, ChapterContent BLOB);
INSERT INTO ChapterContent VALUES (1, 1, 1, cast('មេរៀនទី ១ Patience' as blob), cast('អំណត់ជាគន្លឹះនៃជោគជ័យ។
Patience is the key to success.
Wait, work and try again.' as blob));
INSERT INTO ChapterContent VALUES (2, 1, 2, cast('មេរៀនទី ២ Friendship' as blob), cast('មិត្តល្អជាកំណប់ដ៏មានតម្លៃ។
A good friend is a treasure.
Keep your friends close.' as blob));
INSERT INTO ChapterContent VALUES (3, 2, 1, cast('គ្រួសារ Family' as blob), cast('គ្រួសារជាកន្លែងកក់ក្ដៅ។
Family is a warm place.' as blob));
INSERT INTO ChapterContent VALUES (4, 1, 3, cast('មេរៀនទី ៣ Work' as blob), cast('ការងារធ្វើឱ្យជីវិតមានន័យ។
Work gives life meaning.' as blob));
INSERT INTO ChapterContent VALUES (5, 2, 2, cast('សុភមង្គល Happiness' as blob), cast('សុភមង្គលចាប់ផ្ដើមពីចិត្ត។
Happiness starts in the heart.' as blob));
